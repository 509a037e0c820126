/*
 * Copies the generated layout ids of the account screens into one place. Each id is held under two
 * names: the upper-case constants mirror the layout file names, and the camel-case aliases below
 * them reuse those same ids. Because a screen and the mapper may use different names, both names
 * always inflate the same layout.
 */
package app.module;

import account.R;

/**
 * Layout resource ids of the account screens, under the names the mapper (upper case) and the
 * screens (camel case) use.
 */
public final class LayoutIds {
    /**
     * Each constant is the R.layout id of the layout with the matching lower-case file name, so
     * renaming a layout file means renaming its constant here too.
     */
    public static final int ACCOUNT_ACCOUNT_ACTIVITY = R.layout.account_account_activity;
    public static final int ACCOUNT_BIND_NEW_PHONE_FRAGMENT = R.layout.account_bind_new_phone_fragment;
    public static final int ACCOUNT_BIND_PHONE_ACTIVITY = R.layout.account_bind_phone_activity;
    public static final int ACCOUNT_BIND_PHONE_FRAGMENT = R.layout.account_bind_phone_fragment;
    public static final int ACCOUNT_CONFIRM_OLD_PHONE_FRAGMENT = R.layout.account_confirm_old_phone_fragment;
    public static final int ACCOUNT_LOGIN_ACTIVITY = R.layout.account_login_activity;
    public static final int ACCOUNT_MODIFY_ACTIVITY = R.layout.account_modify_activity;
    public static final int ACCOUNT_MODIFY_PHONE_OK_FRAGMENT = R.layout.account_modify_phone_ok_fragment;
    public static final int ACCOUNT_PHONE_REGISTER_BIND_EMAIL_FRAGMENT = R.layout.account_phone_register_bind_email_fragment;
    public static final int ACCOUNT_PHONE_REGISTER_FRAGMENT = R.layout.account_phone_register_fragment;
    public static final int ACCOUNT_PROTOCOL_VIEW = R.layout.account_protocol_view;
    public static final int ACCOUNT_REGISTER_ACTIVITY = R.layout.account_register_activity;
    public static final int ACCOUNT_RETRIEVE_PWD_ACTIVITY = R.layout.account_retrieve_pwd_activity;
    public static final int ACCOUNT_RETRIEVE_PWD_INPUT_PHONE_FRAGMENT = R.layout.account_retrieve_pwd_input_phone_fragment;
    public static final int ACCOUNT_RETRIEVE_PWD_RESET_PWD_FRAGMENT = R.layout.account_retrieve_pwd_reset_pwd_fragment;
    public static final int ACCOUNT_RETRIEVE_PWD_SMS_CODE_FRAGMENT = R.layout.account_retrieve_pwd_sms_code_fragment;
    public static final int ACCOUNT_SMS_LOGIN_ACTIVITY = R.layout.account_sms_login_activity;
    public static final int ACCOUNT_SMS_LOGIN_INPUT_CODE_FRAGMENT = R.layout.account_sms_login_input_code_fragment;
    public static final int ACCOUNT_SMS_LOGIN_INPUT_PHONE_FRAGMENT = R.layout.account_sms_login_input_phone_fragment;
    public static final int ACCOUNT_T_BIND_PHONE_ACTIVITY = R.layout.account_t_bind_phone_activity;
    public static final int ACCOUNT_T_BIND_PHONE_FRAGMENT = R.layout.account_t_bind_phone_fragment;
    public static final int ACCOUNT_THIRD_PARTY_LOGIN_VIEW = R.layout.account_third_party_login_view;
    public static final int ACCOUNT_UNREGISTER_ACTIVITY = R.layout.account_unregister_activity;
    public static final int ACCOUNT_UNREGISTER_READITEM_FRAGMENT = R.layout.account_unregister_readitem_fragment;
    public static final int ACCOUNT_UNREGISTER_VERIFYSAFE_FRAGMENT = R.layout.account_unregister_verifysafe_fragment;
    /**
     * This is the only layout here without the account_ prefix on its file name.
     */
    public static final int ACTIVITY_GOOGLE_AUTH = R.layout.activity_google_auth;

    /**
     * Each alias is assigned an upper-case constant, not R directly, so the two names cannot drift
     * apart.
     */
    public static final int activityBindPhone = ACCOUNT_BIND_PHONE_ACTIVITY;
    public static final int activityGoogleAuth = ACTIVITY_GOOGLE_AUTH;
    public static final int activityModifyPhone = ACCOUNT_MODIFY_ACTIVITY;
    public static final int activityRegister = ACCOUNT_REGISTER_ACTIVITY;
    public static final int activityRetrievePwd = ACCOUNT_RETRIEVE_PWD_ACTIVITY;
    public static final int activitySmsLogin = ACCOUNT_SMS_LOGIN_ACTIVITY;
    public static final int activityTBindPhone = ACCOUNT_T_BIND_PHONE_ACTIVITY;
    public static final int activityUnregister = ACCOUNT_UNREGISTER_ACTIVITY;
    /**
     * fragment_register does not match its file name: it holds the id of the SMS-login phone-input
     * layout, and so inflates the same view as ACCOUNT_SMS_LOGIN_INPUT_PHONE_FRAGMENT.
     */
    public static final int fragment_register = ACCOUNT_SMS_LOGIN_INPUT_PHONE_FRAGMENT;
    /**
     * modifyPhone holds the id of the confirm-old-phone fragment layout.
     */
    public static final int modifyPhone = ACCOUNT_CONFIRM_OLD_PHONE_FRAGMENT;
    public static final int viewProtocol = ACCOUNT_PROTOCOL_VIEW;
    public static final int viewThirdPartyLogin = ACCOUNT_THIRD_PARTY_LOGIN_VIEW;
}
