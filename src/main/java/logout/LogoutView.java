/*
 * Marker view type for logout screens; it adds nothing to BaseView.
 */
package logout;

import app.mvp2.BaseView;

public interface LogoutView extends BaseView {
}
