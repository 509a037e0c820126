/*
 * View contract for search: show the CreateGroupFragment that SearchPresenter.search creates.
 */
package app.ui.search;

import app.group2.CreateGroupFragment;
import app.mvp2.BaseView;

public interface SearchView extends BaseView {

    void showResult(CreateGroupFragment result);
}
