/*
 * Empty model type that serves as the model parameter for the search tabs presenter.
 */
package search;

import app.mvp2.BaseModel;

public abstract class ListModel extends BaseModel {
}
