package app.groupselect;

import app.mvp2.BaseView;

/**
 * The list of the user's groups to pick one from.
 */
public interface GroupSelectView extends BaseView {
}
