/*
 * View type the reset presenter binds to; it adds nothing to BaseView.
 */
package app.resetpwd;

import app.mvp2.BaseView;

public interface ResetPwdView extends BaseView {
}
