/*
 * Empty model type that serves as the model parameter for search presenters.
 */
package search;

import app.mvp2.BaseModel;

public abstract class SearchModel extends BaseModel {
}
