/*
 * Marker view type for SMS screens, adding nothing to BaseView.
 */
package auth.sms;

import app.mvp2.BaseView;

public interface SmsView extends BaseView {
}
