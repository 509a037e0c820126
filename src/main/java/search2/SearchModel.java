/*
 * Abstract search model base. It adds nothing to BaseModel.
 */
package search2;

import app.mvp2.BaseModel;

public abstract class SearchModel extends BaseModel {
}
