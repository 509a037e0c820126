/*
 * Model for the search screen with no members of its own. SearchPresenterBase creates one for each
 * presenter.
 */
package app.ui.search;

import app.mvp2.BaseModel;

public class SearchModel extends BaseModel {
}
