/*
 * Marker view type for auth screens; adds nothing to BaseView.
 */
package app.auth;

import app.mvp2.BaseView;

public interface AuthView extends BaseView {
}
