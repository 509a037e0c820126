/*
 * Fixes the presenter base to the create-group model and view types and passes both to the
 * superclass.
 */
package app.creategroup;

import app.mvp2.BasePresenter;

public abstract class CreateGroupPresenterBase extends BasePresenter<CreateGroupModel, CreateGroupView> {

    public CreateGroupPresenterBase(CreateGroupModel model, CreateGroupView view) {
        super(model, view);
    }
}
