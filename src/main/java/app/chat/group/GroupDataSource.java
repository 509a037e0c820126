/*
 * Abstract model type taken by GroupPresenterBase; it passes the free flag straight to BaseModel.
 */
package app.chat.group;

import app.mvp2.BaseModel;

public abstract class GroupDataSource extends BaseModel {
    public GroupDataSource(boolean free) {
        super(free);
    }
}
