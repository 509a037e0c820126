/*
 * Opens the phone-binding screen for a user who has neither bound a phone nor skipped binding, and
 * also holds a static ModuleLifecycle callback.
 */
package app.module;

import com.base.account.feature.bind_phone.BindPhoneActivity;
import com.blankj.utilcode.util.Utils;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class BindPhoneGuard {
    public static void checkBindPhone(UserCurrResp user) {
        boolean bind = user.isPhoneBound();
        boolean skip = user.isBindSkipped();
        if (!bind) {//未绑定手机号
            if (!skip) {
                // Uses the application context, so no activity needs to be at hand.
                BindPhoneActivity.start(Utils.getApp(), true);
            }
        }
    }
    
    public static ModuleLifecycle callback;
    
    public static ModuleLifecycle getCallback() {
        return callback;
    }
    
    public static void setCallback(ModuleLifecycle callback) {
        BindPhoneGuard.callback = callback;
    }
}
