/*
 * Abstract model type for video presenters, adding nothing to BaseModel.
 */
package app.video;

import app.mvp2.BaseModel;

public abstract class VideoModel extends BaseModel {

}
