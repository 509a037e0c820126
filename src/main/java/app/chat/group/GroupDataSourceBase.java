/*
 * Abstract model type taken by GroupPresenterBaseImpl; it passes the free flag straight to
 * BaseModel.
 */
package app.chat.group;

import app.mvp2.BaseModel;

public abstract class GroupDataSourceBase extends BaseModel {
    public GroupDataSourceBase(boolean free) {
        super(free);
    }
}
