package app.data.repo;

import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.account.AccountManager;
import app.chat.db.CurrUser;
import app.convert.UserConverter;
import app.core.CoreManager;

/**
 * All lookups key on AccountManager.getUserId(), so results follow whichever account is current at
 * call time.
 */
public class CurrentUserRepository {

    public static void clearCurrentUser() {
        deleteUserById(AccountManager.getUserId());
    }

    public static String getCurrentUserToken() {
        // Returns the stored phone field, or null when no row exists for the current id.
        CurrUser user = findUserById(AccountManager.getUserId());
        return user != null ? user.getPhone() : null;
    }

    public static boolean hasCurrentUser() {
        return getCurrentUser() != null;
    }

    public static boolean getCurrentUserFlag(boolean defaultVal) {
        CurrUser user = findUserById(AccountManager.getUserId());
        // Only an age of 1 reads as true. A missing user yields defaultVal.
        return user != null ? user.getAge()==1 : defaultVal;
    }

    public static CurrUser getCurrentUser() {
        return findUserById(AccountManager.getUserId());
    }

    public static void setCurrentUserFlag(int flag) {
        CurrUser user = findUserById(AccountManager.getUserId());
        if (user != null) {
            user.setAge(flag);
        }
        // Runs even when no user was found, and updateCurrentUser then ignores the null.
        updateCurrentUser(user);
    }

    /**
     * =====================================
     * =             操作用户表            =
     * =====================================
     */
    public static void deleteUserById(long userId) {
        CoreManager.getInstance().getCurrUserDao().i(userId);
    }

    public static void saveCurrentUserResp(UserCurrResp resp){
        if (resp == null) return;
        // IP info is saved before the user, and is skipped when resp.ipInfo is null.
        IpInfoRepository.saveIpInfo(resp.ipInfo, resp.ipid);
        saveCurrentUser(UserConverter.toUser(resp));
    }

    public static void saveCurrentUser(CurrUser currUser) {
        if (currUser == null) return;
        CoreManager.getInstance().getCurrUserDao().A(currUser);
    }

    public static CurrUser findUserById(long userId) {
        return CoreManager.getInstance().getCurrUserDao().O().n(CurrUserTableDao.Properties.Id.a(userId)).m();
    }

    public static void updateCurrentUser(CurrUser currUser) {
        if (currUser == null) return;
        CoreManager.getInstance().getCurrUserDao().T(currUser);
    }
}
