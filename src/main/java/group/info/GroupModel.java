/*
 * Empty model type that serves as the model parameter for group presenters.
 */
package group.info;

import app.mvp2.BaseModel;

public abstract class GroupModel extends BaseModel {
}
