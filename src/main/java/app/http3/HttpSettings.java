/*
 * Stores the signed-in user's session, permissions and server settings as typed key-value pairs
 * through the inherited preference helpers, one fixed key per setting. saveResponse is the entry
 * point after a network call: it checks the runtime type of a successful response's payload and
 * passes its fields to the matching setters, so UserCurrResp, ConfigResp, RegisterConfigResp and
 * LoginResp each update a different group of keys. Getters read the same keys back with defaults
 * that mark a value as never stored, such as -1 for the user id and permissions and an empty
 * string or null for text.
 */
package app.http3;

import android.text.TextUtils;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.response.ConfigResp;
import com.oblaria.httpclient.model.response.LoginResp;
import com.oblaria.httpclient.model.response.RegisterConfigResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.log.AppLogger;

import app.json.JsonUtil;

public class HttpSettings extends PrefsHelper {
    public static String cachedValue = "";

    /**
     * Set only by setDomainList and starts null; no method here reloads it from the stored JSON.
     */
    public static ArrayList<String> domainList;

    /**
     * Returns null until setAppVersionName has stored a value.
     */
    public static String getAppVersionName() {
        String key = "app_version_name";
        return getString(key, null);
    }

    /**
     * Does nothing when the response is not ok or when the payload is none of the four handled
     * types; a null payload also falls through, since instanceof is false for null.
     */
    public static <Data> void saveResponse(BaseResp<Data> resp) {
        if (resp.isOk()) {
            Data data = resp.getData();
            if (data instanceof UserCurrResp) {
                UserCurrResp userResp = (UserCurrResp) data;
                setCurrUserId(userResp.id);
                setCurrUserNick(userResp.nick);
                List<String> roleList = userResp.roles;
                // The account is a manager only when the first role is "1". A null or empty role
                // list clears the flag.
                if (roleList != null && !roleList.isEmpty() && Objects.equals(roleList.get(0), "1")) {
                    setManagerAccount(true);
                } else {
                    setManagerAccount(false);
                }
                setAvatar(userResp.avatar);

                setPermissionBatchSend(userResp.permission.getBatchSend());
                setPermissionCreateGroup(userResp.permission.getCreateGroup());
                setPermissionInvite(userResp.permission.getInvite());
                setPermissionRecallMessage(userResp.permission.getRecallMessage());
                setPermissionReadReceipt(userResp.permission.getReadReceipt());
                // Interval and GIF limit are copied as received; their getters fall back to 0 when
                // nothing was stored.
                setGroupChatInterval(userResp.interval);
                setMaxGifCount(userResp.maxGifCount);
            } else if (data instanceof ConfigResp) {
                ConfigResp configResp = (ConfigResp) data;
                setResUrl(configResp.res_server);
                setSessionCookieName(configResp.session_cookie_name);
                setImHeartbeatTimeout(configResp.im_heartbeat_timeout);
            } else if (data instanceof RegisterConfigResp) {
                // Only a googleVerify value of exactly 1 turns the toggle on; 0, 2 or any other
                // number stores false.
                setGoogleVerifyToggle(((RegisterConfigResp) data).googleVerify == 1);
            } else if (data instanceof LoginResp) {
                LoginResp loginResp = (LoginResp) data;
                if (loginResp != null) {
                    setToken(loginResp.token);
                }
            }
        }
    }

    public static void setManagerAccount(boolean bool) {
        String key = "isManagerAccount";
        putBoolean(key, bool);
    }

    public static boolean isManagerAccount() {
        String key = "isManagerAccount";
        return getBoolean(key, false);
    }

    public static void setAvatar(String url) {
        String key = "key_avatar";
        putString(key, url);
    }

    public static void setBaseUrl(String url) {
        String key = "base_url";
        putString(key, url);
    }

    public static void setToken(String token) {
        String key = "curr_token";
        putString(key, token);
    }

    public static void setCurrUserId(long currUserId) {
        String key = "curr_user_id";
        putLong(key, currUserId);
    }

    public static void setCurrUserNick(String currUserNick) {
        String key = "curr_user_nick";
        putString(key, currUserNick);
    }

    public static void setDeviceId(String deviceId) {
        String key = "KEY_DEVICE_ID";
        putString(key, deviceId);
    }

    public static void setDeviceToggle(boolean b) {
        String key = "DEVICE_TOGGLE";
        putBoolean(key, b);
    }

    /**
     * The same list object is kept in the static field, so later changes the caller makes to it
     * show in domainList but reach the stored JSON only when this is called again.
     */
    public static void setDomainList(ArrayList<String> list) {
        domainList = list;
        String key = "domain_list";
        putString(key, JsonUtil.toJson(list));
    }

    public static void setMaxGifCount(int maxCount) {
        String key = "max_gif_count";
        putInt(key, maxCount);
    }

    public static void setGoogleVerifyToggle(boolean b) {
        String key = "GOOGLE_VERIFY_TOGGLE";
        putBoolean(key, b);
    }

    public static void setGroupChatInterval(long groupChatInterval) {
        String key = "key_group_chat_interval";
        putLong(key, groupChatInterval);
    }

    public static void setImHeartbeatTimeout(long imHeartbeatTimeout) {
        String key = "im_heartbeat_timeout";
        putLong(key, imHeartbeatTimeout);
    }

    public static void setPermissionBatchSend(long permission_batchSend) {
        String key = "permission_batchSend";
        putLong(key, permission_batchSend);
    }

    public static void setPermissionCreateGroup(long permissionCreateGroup) {
        String key = "permission_creategroup";
        putLong(key, permissionCreateGroup);
    }

    public static void setPermissionInvite(long permission_invite) {
        String key = "permission_invite";
        putLong(key, permission_invite);
    }

    public static void setPermissionReadReceipt(long permission_readReceipt) {
        String key = "permission_readReceipt";
        putLong(key, permission_readReceipt);
    }

    public static void setPermissionRecallMessage(long permission_recallmessage) {
        String key = "permission_recallmessage";
        putLong(key, permission_recallmessage);
    }

    public static void setResUrl(String url) {
        String key = "res_url";
        putString(key, url);
    }

    public static void setSessionCookieName(String session_cookie_name) {
        String key = "session_cookie_name";
        putString(key, session_cookie_name);
    }

    /**
     * The cookie that carries the session token; tio_session until a ConfigResp names another.
     */
    public static String getSessionCookieName() {
        String key = "session_cookie_name";
        String name = getString(key, null);
        // An empty stored name also yields the fallback, because TextUtils.isEmpty treats an empty
        // string like null.
        return TextUtils.isEmpty(name) ? "tio_session" : name;
    }

    public static void setAppVersionName(String value) {
        String key = "app_version_name";
        putString(key, value);
    }

    public static void clearUserInfo() {
        // Removes the user id, nickname, five permission values and token with one editor and
        // apply, so the removal is written asynchronously, unlike the put helpers that commit; the
        // manager flag, avatar, group chat interval, GIF limit, server URLs and device settings
        // are kept.
        getEditor().remove("curr_user_id").remove("curr_user_nick").remove("permission_batchSend").remove("permission_creategroup").remove("permission_invite").remove("permission_recallmessage").remove("permission_readReceipt").remove("curr_token").apply();

    }

    public static String getAvatar() {
        String key = "key_avatar";
        return getString(key, null);
    }

    public static String getBaseUrl() {
        String key = "base_url";
        String url = getString(key, null);
        // Only logs, with the current nickname, when no base URL is stored; the null or empty
        // value is still returned, so callers must handle it.
        if (TextUtils.isEmpty(url)) {
            AppLogger.d(getCurrUserNick() + "\n" + " KEY_BASE_URL为空");
        }
        return url;
    }

    public static String getToken() {
        String key = "curr_token";
        // Defaults to an empty string rather than null, so callers can append it without a null
        // check.
        return getString(key, "");
    }

    public static long getCurrUserId() {
        String key = "curr_user_id";
        // -1 means no user id has been stored.
        return getLong(key, -1);
    }

    public static String getCurrUserNick() {
        String key = "curr_user_nick";
        return getString(key, "");
    }

    public static boolean isDeviceToggle() {
        String key = "DEVICE_TOGGLE";
        // Unlike the other toggles here, this one reads as on until something stores false.
        return getBoolean(key, true);
    }

    public static int getMaxGifCount() {
        String key = "max_gif_count";
        return getInt(key, 0);
    }

    public static boolean isGoogleVerifyToggle() {
        String key = "GOOGLE_VERIFY_TOGGLE";
        return getBoolean(key, false);
    }

    public static long getGroupChatInterval() {
        String key = "key_group_chat_interval";
        return getLong(key, 0);
    }

    public static long getImHeartbeatTimeout() {
        String key = "im_heartbeat_timeout";
        // -1 here and in the permission getters below tells a never-stored value apart from a
        // stored 0.
        return getLong(key, -1);
    }

    public static long getPermissionBatchSend() {
        String key = "permission_batchSend";
        return getLong(key, -1);
    }

    public static long getPermissionCreateGroup() {
        String key = "permission_creategroup";
        return getLong(key, -1);
    }

    public static long getPermissionReadReceipt() {
        String key = "permission_readReceipt";
        return getLong(key, -1);
    }

    public static long getPermissionRecallMessage() {
        String key = "permission_recallmessage";
        return getLong(key, -1);
    }

    /**
     * Null until a ConfigResp stores res_server; ImageUrlResolver prefixes relative image paths
     * with this value.
     */
    public static String getResUrl() {
        String key = "res_url";
        return getString(key, null);
    }
}
