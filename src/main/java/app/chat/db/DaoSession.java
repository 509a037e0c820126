/*
 * Builds one greenDAO session over a database. It copies each DAO configuration from the master's
 * map, gives each copy an identity scope of the requested type, creates the six DAOs over those
 * copies, and registers each DAO under its entity class. The configs and DAOs are final and stay
 * fixed for the session's life. clearDaoCaches empties only this session's scopes, because its
 * configs are clones. CurrUser.attachSession reaches the user DAO through getCurrUserDao.
 */
package app.chat.db;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.db.table.ChatMsgTableDao;
import com.oblaria.db.table.CurrUserTableDao;
import com.oblaria.db.table.FocusTableDao;
import com.oblaria.db.table.IpInfoTableDao;
import com.oblaria.db.table.RemarkFriendTableDao;

import java.util.Map;

public class DaoSession
    extends org.greenrobot.greendao.AbstractDaoSession {

    public final org.greenrobot.greendao.internal.DaoConfig chatListConfig;
    public final org.greenrobot.greendao.internal.DaoConfig chatMsgConfig;
    public final org.greenrobot.greendao.internal.DaoConfig currUserConfig;
    public final org.greenrobot.greendao.internal.DaoConfig focusConfig;
    public final org.greenrobot.greendao.internal.DaoConfig ipInfoConfig;
    public final org.greenrobot.greendao.internal.DaoConfig remarkFriendConfig;

    public final ChatListTableDao chatListDao;
    public final ChatMsgTableDao chatMsgDao;
    public final CurrUserTableDao currUserDao;
    public final FocusTableDao focusDao;
    public final IpInfoTableDao ipInfoDao;
    public final RemarkFriendTableDao remarkFriendDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config in the master's map,
        // so sessions do not share cached entities. If ChatListTableDao had not been registered in
        // DaoMaster, get would return null and clone would throw NullPointerException.
        chatListConfig = daoConfigMap.get(ChatListTableDao.class).clone();
        chatListConfig.initIdentityScope(type);

        chatMsgConfig = daoConfigMap.get(ChatMsgTableDao.class).clone();
        chatMsgConfig.initIdentityScope(type);

        currUserConfig = daoConfigMap.get(CurrUserTableDao.class).clone();
        currUserConfig.initIdentityScope(type);

        focusConfig = daoConfigMap.get(FocusTableDao.class).clone();
        focusConfig.initIdentityScope(type);

        ipInfoConfig = daoConfigMap.get(IpInfoTableDao.class).clone();
        ipInfoConfig.initIdentityScope(type);

        remarkFriendConfig = daoConfigMap.get(RemarkFriendTableDao.class).clone();
        remarkFriendConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, and each DAO receives this
        // session.
        chatListDao = new ChatListTableDao(chatListConfig, this);
        chatMsgDao = new ChatMsgTableDao(chatMsgConfig, this);
        currUserDao = new CurrUserTableDao(currUserConfig, this);
        focusDao = new FocusTableDao(focusConfig, this);
        ipInfoDao = new IpInfoTableDao(ipInfoConfig, this);
        remarkFriendDao = new RemarkFriendTableDao(remarkFriendConfig, this);

        // Mapping each entity class to its DAO lets the base session's generic calls, such as
        // insert(entity), pick the right DAO from the object's class.
        registerDao(ChatList.class, chatListDao);
        registerDao(ChatMsg.class, chatMsgDao);
        registerDao(CurrUser.class, currUserDao);
        registerDao(Focus.class, focusDao);
        registerDao(IpInfo.class, ipInfoDao);
        registerDao(RemarkFriend.class, remarkFriendDao);
    }
    
    /**
     * Clears the cached entities in all six scopes. Stored rows are untouched, and later loads
     * read them from the database again.
     */
    public void clearDaoCaches(){
        chatListConfig.clearIdentityScope();
        chatMsgConfig.clearIdentityScope();
        currUserConfig.clearIdentityScope();
        focusConfig.clearIdentityScope();
        ipInfoConfig.clearIdentityScope();
        remarkFriendConfig.clearIdentityScope();
    }

    public ChatListTableDao getChatListDao() {
        return chatListDao;
    }

    public ChatMsgTableDao getChatMsgDao() {
        return chatMsgDao;
    }

    public CurrUserTableDao getCurrUserDao() {
        return currUserDao;
    }

    public FocusTableDao getFocusDao() {
        return focusDao;
    }

    public IpInfoTableDao getIpInfoDao() {
        return ipInfoDao;
    }

    public RemarkFriendTableDao getRemarkFriendDao() {
        return remarkFriendDao;
    }

}
