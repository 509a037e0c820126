/*
 * Marker view contract for automatic login, with no methods beyond BaseView.
 */
package login;

import app.mvp2.BaseView;

public interface AutoLoginView extends BaseView {
}
