package sociallogin;

import socialdata.LoginInfo;

/**
 * Stand-in for the third-party sign-in library's listener: gets the platform's account once a
 * sign-in succeeds.
 */
public interface SocialLoginListener {

    void onLoginInfo(LoginInfo loginInfo);
}
