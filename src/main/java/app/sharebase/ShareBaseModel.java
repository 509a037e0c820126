/*
 * Abstract model base for share screens; it adds nothing to BaseModel.
 */
package app.sharebase;

import app.mvp2.BaseModel;

public abstract class ShareBaseModel extends BaseModel{
}
