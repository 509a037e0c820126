/*
 * Abstract model type shared by the call screen's presenter and its model.
 */
package app.call3;

import app.mvp2.BaseModel;

public abstract class CallFragmentBase extends BaseModel {
}
