/*
 * Stores the current user's row and derives values from it: the token is read from the phone field
 * and a boolean flag comes from age equal to 1. Saving a server response also saves its IP info
 * first.
 */
package app.data.repo;

import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http3.HttpSettings;
import app.chat.db.CurrUser;
import app.convert.UserConverter;
import app.core.CoreManager;

/**
 * All lookups key on HttpSettings.getCurrUserId(), so results follow whichever account is current at
 * call time.
 */
public class CurrentUserRepository {

    public static void clearCurrentUser() {
        deleteUserById(HttpSettings.getCurrUserId());
    }

    public static String getCurrentUserToken() {
        CurrUser user = findUserById(HttpSettings.getCurrUserId());
        // Returns the stored phone value. It is null when no row exists for the current id.
        return user != null ? user.getPhone() : null;
    }

    public static boolean hasCurrentUser() {
        return getCurrentUser() != null;
    }

    public static boolean getCurrentUserFlag(boolean defaultVal) {
        CurrUser user = findUserById(HttpSettings.getCurrUserId());
        // True only when age is exactly 1, so age 0 or 2 gives false. defaultVal is returned only
        // when no row exists.
        return user != null ? user.getAge()==1 : defaultVal;
    }

    public static CurrUser getCurrentUser() {
        return findUserById(HttpSettings.getCurrUserId());
    }

    public static void setCurrentUserFlag(int flag) {
        CurrUser user = findUserById(HttpSettings.getCurrUserId());
        if (user != null) {
            user.setAge(flag);
        }
        // With no row, user is null and updateCurrentUser returns without writing, so the flag is
        // not saved.
        updateCurrentUser(user);
    }

    /**
     * =====================================
     * =             操作用户表            =
     * =====================================
     */
    public static void deleteUserById(long userId) {
        // Deletes the row whose key is userId.
        CoreManager.getDatabase().getCurrUserDao().deleteByKey(userId);
    }

    public static void saveCurrentUserResp(UserCurrResp resp){
        if (resp == null) return;
        // The IP info is saved before the user. A null ipInfo skips only that part.
        IpInfoRepository.saveIpInfo(resp.ipInfo, resp.ipid);
        saveCurrentUser(UserConverter.toUser(resp));
    }

    public static void saveCurrentUser(CurrUser currUser) {
        if (currUser == null) return;
        // Replaces the whole stored row with this object.
        CoreManager.getDatabase().getCurrUserDao().insertOrReplace(currUser);
    }

    public static CurrUser findUserById(long userId) {
        return CoreManager.getDatabase().getCurrUserDao().queryBuilder().where(CurrUserTableDao.Properties.Id.eq(userId)).unique();
    }

    public static void updateCurrentUser(CurrUser currUser) {
        if (currUser == null) return;
        // Writes an existing row by key. Unlike saveCurrentUser it does not insert.
        CoreManager.getDatabase().getCurrUserDao().update(currUser);
    }
}
