/*
 * Maps a tagged view to the data-binding object for one of 26 layouts, and names the other
 * modules' mappers to consult for layouts not listed here. A layout resource id is first turned
 * into a local number from 1 to 26 through layoutIds. The single-view getDataBinder then switches
 * on that number, checks the view's tag string, and constructs the matching binding class.
 * LayoutIdLookup runs the other way, from tag string back to resource id, and BrIdLookup turns
 * binding-variable ids into names. The tables and the switch must list the same layouts for
 * lookups in either direction to agree.
 */
package com.base.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ui.binding.AccountActivityBinding;
import account.ui.binding.BindNewPhoneFragmentBinding;
import account.ui.binding.BindPhoneActivityBinding;
import account.ui.binding.BindPhoneFragmentBinding;
import account.ui.binding.ConfirmOldPhoneFragmentBinding;
import account.ui.binding.LoginBinding;
import account.ui.binding.TitleBarPagerBinding;
import account.ui.binding.AgreementBinding;
import account.ui.binding.PhoneRegisterBindEmailFragmentBinding;
import account.ui.binding.PhoneRegisterFragmentBinding;
import account.ui.binding.ProtocolViewBinding;
import account.ui.binding.RegisterActivityBinding;
import account.ui.binding.RetrievePwdActivityBinding;
import account.ui.binding.RetrievePwdInputPhoneFragmentBinding;
import account.ui.binding.RetrievePwdResetPwdFragmentBinding;
import account.ui.binding.RetrievePwdSmsCodeFragmentBinding;
import account.ui.binding.SmsLoginActivityBinding;
import account.ui.binding.SmsLoginInputCodeFragmentBinding;
import account.ui.binding.SmsLoginInputPhoneFragmentBinding;
import account.ui.binding.TBindPhoneBinding;
import account.ui.binding.TBindPhoneFragmentBinding;
import account.ui.binding.ThirdPartyLoginBinding;
import account.ui.binding.UnregisterActivityBinding;
import account.ui.binding.UnregisterReadItemFragmentBinding;
import account.ui.binding.EditFormBinding;
import account.ui.binding.GoogleAuthActivityBinding;

import app.module.LayoutIds;

/**
 * Holds no instance state; every method reads static tables, so any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout resource id, valued by the local number used as the switch label in
   * getDataBinder. An absent key reads back as 0 from SparseIntArray.get, and the methods below
   * treat 0 as a layout this mapper does not handle. Initial capacity 26 equals the number of
   * entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    // Numbers run from 1 to 26 with no gaps, each matching one case below. The LayoutIds keys must
    // be distinct values: a repeated resource id would let the later put overwrite the earlier
    // number and leave one case unreachable. For example, ACCOUNT_LOGIN_ACTIVITY maps to 6, which
    // case 6 turns into LoginBinding.
    layoutIds.put(LayoutIds.ACCOUNT_ACCOUNT_ACTIVITY, 1);
    layoutIds.put(LayoutIds.ACCOUNT_BIND_NEW_PHONE_FRAGMENT, 2);
    layoutIds.put(LayoutIds.ACCOUNT_BIND_PHONE_ACTIVITY, 3);
    layoutIds.put(LayoutIds.ACCOUNT_BIND_PHONE_FRAGMENT, 4);
    layoutIds.put(LayoutIds.ACCOUNT_CONFIRM_OLD_PHONE_FRAGMENT, 5);
    layoutIds.put(LayoutIds.ACCOUNT_LOGIN_ACTIVITY, 6);
    layoutIds.put(LayoutIds.ACCOUNT_MODIFY_ACTIVITY, 7);
    layoutIds.put(LayoutIds.ACCOUNT_MODIFY_PHONE_OK_FRAGMENT, 8);
    layoutIds.put(LayoutIds.ACCOUNT_PHONE_REGISTER_BIND_EMAIL_FRAGMENT, 9);
    layoutIds.put(LayoutIds.ACCOUNT_PHONE_REGISTER_FRAGMENT, 10);
    layoutIds.put(LayoutIds.ACCOUNT_PROTOCOL_VIEW, 11);
    layoutIds.put(LayoutIds.ACCOUNT_REGISTER_ACTIVITY, 12);
    layoutIds.put(LayoutIds.ACCOUNT_RETRIEVE_PWD_ACTIVITY, 13);
    layoutIds.put(LayoutIds.ACCOUNT_RETRIEVE_PWD_INPUT_PHONE_FRAGMENT, 14);
    layoutIds.put(LayoutIds.ACCOUNT_RETRIEVE_PWD_RESET_PWD_FRAGMENT, 15);
    layoutIds.put(LayoutIds.ACCOUNT_RETRIEVE_PWD_SMS_CODE_FRAGMENT, 16);
    layoutIds.put(LayoutIds.ACCOUNT_SMS_LOGIN_ACTIVITY, 17);
    layoutIds.put(LayoutIds.ACCOUNT_SMS_LOGIN_INPUT_CODE_FRAGMENT, 18);
    layoutIds.put(LayoutIds.ACCOUNT_SMS_LOGIN_INPUT_PHONE_FRAGMENT, 19);
    layoutIds.put(LayoutIds.ACCOUNT_T_BIND_PHONE_ACTIVITY, 20);
    layoutIds.put(LayoutIds.ACCOUNT_T_BIND_PHONE_FRAGMENT, 21);
    layoutIds.put(LayoutIds.ACCOUNT_THIRD_PARTY_LOGIN_VIEW, 22);
    layoutIds.put(LayoutIds.ACCOUNT_UNREGISTER_ACTIVITY, 23);
    layoutIds.put(LayoutIds.ACCOUNT_UNREGISTER_READITEM_FRAGMENT, 24);
    layoutIds.put(LayoutIds.ACCOUNT_UNREGISTER_VERIFYSAFE_FRAGMENT, 25);
    layoutIds.put(LayoutIds.ACTIVITY_GOOGLE_AUTH, 26);
  }

  /**
   * Builds a fresh list on each call of the mappers from the base adapters library and the other
   * modules, so layouts unknown to this class can be resolved by those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
  ) {
    // Capacity 10 matches the ten mappers added, so the list does not grow; adding a module means
    // adding a line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.common.DataBinderMapperImpl());
    result.add(new com.base.jpush.DataBinderMapperImpl());
    result.add(new com.base.social.DataBinderMapperImpl());
    result.add(new com.base.verification.DataBinderMapperImpl());
    result.add(new com.oblaria.androidutils.DataBinderMapperImpl());
    result.add(new com.oblaria.db.DataBinderMapperImpl());
    result.add(new com.oblaria.httpclient.DataBinderMapperImpl());
    result.add(new com.oblaria.imclient.DataBinderMapperImpl());
    result.add(new com.lib.social.DataBinderMapperImpl());
    return result;
  }
  /**
   * Multi-view overload. It returns null for a null or empty array and for an unknown layout id,
   * and throws when the first view has no tag. It also returns null when both checks pass, so this
   * mapper never builds a binding from several root views.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // The <= 0 test catches both unregistered ids, which read as 0, and the null or empty array
    // before view[0] is touched.
    if (view == null || view.length == 0 || layoutIds.get(layoutId) <= 0) {
      return null;
    }
    // Only view[0] is checked; the other entries of the array are never read.
    if ((view[0].getTag()) == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  /**
   * Single-view overload, the one that constructs bindings. The resource id becomes a local
   * number, and the tag must be non-null. The local number then selects a case whose exact tag
   * string must match; otherwise an IllegalArgumentException reports the received tag. Unknown ids
   * return null without reading the view.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any layout id not registered in the static block gives 0, which skips the whole body and
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so a view for another
      // module's layout may be untagged without causing an exception here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal, so a tag that is not a String,
      // or differs in any character, fails the match and throws. Example:
      // ACCOUNT_SMS_LOGIN_ACTIVITY gives 17, and a view tagged
      // "layout/account_sms_login_activity_0" yields a new SmsLoginActivityBinding. The same view
      // passed with ACCOUNT_LOGIN_ACTIVITY reaches case 6 and throws.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/account_account_activity_0".equals(tag)) {
            return new AccountActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_account_activity is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/account_bind_new_phone_fragment_0".equals(tag)) {
            return new BindNewPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_bind_new_phone_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/account_bind_phone_activity_0".equals(tag)) {
            return new BindPhoneActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_bind_phone_activity is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/account_bind_phone_fragment_0".equals(tag)) {
            return new BindPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_bind_phone_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/account_confirm_old_phone_fragment_0".equals(tag)) {
            return new ConfirmOldPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_confirm_old_phone_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/account_login_activity_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_login_activity is invalid. Received: " + tag);
        }
        // The switch, not the class name, pairs each tag with its binding class, as here and in
        // cases 8 and 25. Changing either the tag string or the constructed class requires
        // checking the other.
        case  7: {
          if("layout/account_modify_activity_0".equals(tag)) {
            return new TitleBarPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_modify_activity is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/account_modify_phone_ok_fragment_0".equals(tag)) {
            return new AgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_modify_phone_ok_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/account_phone_register_bind_email_fragment_0".equals(tag)) {
            return new PhoneRegisterBindEmailFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_phone_register_bind_email_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/account_phone_register_fragment_0".equals(tag)) {
            return new PhoneRegisterFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_phone_register_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/account_protocol_view_0".equals(tag)) {
            return new ProtocolViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_protocol_view is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/account_register_activity_0".equals(tag)) {
            return new RegisterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_register_activity is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/account_retrieve_pwd_activity_0".equals(tag)) {
            return new RetrievePwdActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_activity is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/account_retrieve_pwd_input_phone_fragment_0".equals(tag)) {
            return new RetrievePwdInputPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_input_phone_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/account_retrieve_pwd_reset_pwd_fragment_0".equals(tag)) {
            return new RetrievePwdResetPwdFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_reset_pwd_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/account_retrieve_pwd_sms_code_fragment_0".equals(tag)) {
            return new RetrievePwdSmsCodeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_retrieve_pwd_sms_code_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/account_sms_login_activity_0".equals(tag)) {
            return new SmsLoginActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_activity is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/account_sms_login_input_code_fragment_0".equals(tag)) {
            return new SmsLoginInputCodeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_input_code_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/account_sms_login_input_phone_fragment_0".equals(tag)) {
            return new SmsLoginInputPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_sms_login_input_phone_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/account_t_bind_phone_activity_0".equals(tag)) {
            return new TBindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_t_bind_phone_activity is invalid. Received: " + tag);
        }
        // This case builds TBindPhoneFragmentBinding, and case 6 builds LoginBinding. The two classes belong
        // to different layouts.
        case  21: {
          if("layout/account_t_bind_phone_fragment_0".equals(tag)) {
            return new TBindPhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_t_bind_phone_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/account_third_party_login_view_0".equals(tag)) {
            return new ThirdPartyLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_third_party_login_view is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/account_unregister_activity_0".equals(tag)) {
            return new UnregisterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_unregister_activity is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/account_unregister_readitem_fragment_0".equals(tag)) {
            return new UnregisterReadItemFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_unregister_readitem_fragment is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/account_unregister_verifysafe_fragment_0".equals(tag)) {
            return new EditFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_unregister_verifysafe_fragment is invalid. Received: " + tag);
        }
        // This is the only tag without the account_ prefix, and its LayoutIds constant likewise
        // starts with ACTIVITY_. Searches for this mapper's layouts need to cover both patterns.
        case  26: {
          if("layout/activity_google_auth_0".equals(tag)) {
            return new GoogleAuthActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_auth is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for any local number in layoutIds that has no case in the
    // switch. An entry added to layoutIds without a matching case therefore yields null rather
    // than an exception.
    return null;
  }

  /**
   * The inverse of the tag checks above: turns a root tag string into its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value layoutIds.get returns for an
    // unknown id.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which is replaced by 0 rather than unboxed, so an unknown tag
    // cannot raise a NullPointerException here.
    Integer tmpVal = LayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id. For any id other than 0 and 1 it returns null,
   * because SparseArray.get yields null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.namesById.get(localId);
    return tmpVal;
  }

  /**
   * Holds the binding-variable names known to this mapper; capacity 2 matches its two entries. As
   * a static nested class, it is initialized on its first use in convertBrIdToString, not when the
   * outer class loads.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(2);

    static
    {
      // Id 0 maps to "_all" and id 1 to "data", so convertBrIdToString(1) returns "data".
      namesById.put(0, "_all");
    namesById.put(1, "data");
    }
  }

  /**
   * Initialized on its first use in getLayoutId rather than when the outer class loads, so the map
   * is built only if a tag lookup happens.
   */
  public static class LayoutIdLookup {
    /**
     * Keys are the same 26 tag strings tested in getDataBinder, and values are the same LayoutIds
     * constants keyed in layoutIds. Passing the result of getLayoutId(tag) to getDataBinder
     * therefore reaches the case that accepts that tag. Example: "layout/account_protocol_view_0"
     * gives ACCOUNT_PROTOCOL_VIEW, which layoutIds turns into 11.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(26);
    static
    {
      // A repeated tag would keep only the later put; each tag string appears once below.
      idsByTag.put("layout/account_account_activity_0", LayoutIds.ACCOUNT_ACCOUNT_ACTIVITY);
      idsByTag.put("layout/account_bind_new_phone_fragment_0", LayoutIds.ACCOUNT_BIND_NEW_PHONE_FRAGMENT);
      idsByTag.put("layout/account_bind_phone_activity_0", LayoutIds.ACCOUNT_BIND_PHONE_ACTIVITY);
      idsByTag.put("layout/account_bind_phone_fragment_0", LayoutIds.ACCOUNT_BIND_PHONE_FRAGMENT);
      idsByTag.put("layout/account_confirm_old_phone_fragment_0", LayoutIds.ACCOUNT_CONFIRM_OLD_PHONE_FRAGMENT);
      idsByTag.put("layout/account_login_activity_0", LayoutIds.ACCOUNT_LOGIN_ACTIVITY);
      idsByTag.put("layout/account_modify_activity_0", LayoutIds.ACCOUNT_MODIFY_ACTIVITY);
      idsByTag.put("layout/account_modify_phone_ok_fragment_0", LayoutIds.ACCOUNT_MODIFY_PHONE_OK_FRAGMENT);
      idsByTag.put("layout/account_phone_register_bind_email_fragment_0", LayoutIds.ACCOUNT_PHONE_REGISTER_BIND_EMAIL_FRAGMENT);
      idsByTag.put("layout/account_phone_register_fragment_0", LayoutIds.ACCOUNT_PHONE_REGISTER_FRAGMENT);
      idsByTag.put("layout/account_protocol_view_0", LayoutIds.ACCOUNT_PROTOCOL_VIEW);
      idsByTag.put("layout/account_register_activity_0", LayoutIds.ACCOUNT_REGISTER_ACTIVITY);
      idsByTag.put("layout/account_retrieve_pwd_activity_0", LayoutIds.ACCOUNT_RETRIEVE_PWD_ACTIVITY);
      idsByTag.put("layout/account_retrieve_pwd_input_phone_fragment_0", LayoutIds.ACCOUNT_RETRIEVE_PWD_INPUT_PHONE_FRAGMENT);
      idsByTag.put("layout/account_retrieve_pwd_reset_pwd_fragment_0", LayoutIds.ACCOUNT_RETRIEVE_PWD_RESET_PWD_FRAGMENT);
      idsByTag.put("layout/account_retrieve_pwd_sms_code_fragment_0", LayoutIds.ACCOUNT_RETRIEVE_PWD_SMS_CODE_FRAGMENT);
      idsByTag.put("layout/account_sms_login_activity_0", LayoutIds.ACCOUNT_SMS_LOGIN_ACTIVITY);
      idsByTag.put("layout/account_sms_login_input_code_fragment_0", LayoutIds.ACCOUNT_SMS_LOGIN_INPUT_CODE_FRAGMENT);
      idsByTag.put("layout/account_sms_login_input_phone_fragment_0", LayoutIds.ACCOUNT_SMS_LOGIN_INPUT_PHONE_FRAGMENT);
      idsByTag.put("layout/account_t_bind_phone_activity_0", LayoutIds.ACCOUNT_T_BIND_PHONE_ACTIVITY);
      idsByTag.put("layout/account_t_bind_phone_fragment_0", LayoutIds.ACCOUNT_T_BIND_PHONE_FRAGMENT);
      idsByTag.put("layout/account_third_party_login_view_0", LayoutIds.ACCOUNT_THIRD_PARTY_LOGIN_VIEW);
      idsByTag.put("layout/account_unregister_activity_0", LayoutIds.ACCOUNT_UNREGISTER_ACTIVITY);
      idsByTag.put("layout/account_unregister_readitem_fragment_0", LayoutIds.ACCOUNT_UNREGISTER_READITEM_FRAGMENT);
      idsByTag.put("layout/account_unregister_verifysafe_fragment_0", LayoutIds.ACCOUNT_UNREGISTER_VERIFYSAFE_FRAGMENT);
      idsByTag.put("layout/activity_google_auth_0", LayoutIds.ACTIVITY_GOOGLE_AUTH);
    }
  }
}
