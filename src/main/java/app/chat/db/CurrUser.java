/*
 * Holds the profile and login data of one user as a mutable record, and can be bound to a
 * DaoSession so that it carries a reference to the user DAO. Profile values sit in public fields
 * with plain getters and setters, and the tags list is held by reference. Within this class,
 * attachSession is the only method that sets the session and DAO references, and it must run
 * before any code relies on userDao, which is null after either constructor. DaoSession registers
 * this class with that same user DAO.
 */
package app.chat.db;

import com.oblaria.db.table.CurrUserTableDao;

import java.util.List;

public class CurrUser {

    /** 用户ID */
    public String userId;

    /** 登录账号 */
    public String account;

    /** 用户昵称 */
    public String nickname;

    /** 头像地址 */
    public String avatar;

    /** 性别 */
    public int sex;

    /** 出生日期 */
    public Long birthday;

    /** 是否在线 */
    public boolean online;

    /** 登录令牌 */
    public String token;

    /** 最近登录时间 */
    public long loginTime;

    /** 用户等级 */
    public int level;

    /** 密码 */
    public String password;

    /** 是否记住密码 */
    public boolean remember;

    /** 年龄 */
    public int age;

    /** 手机号 */
    public String phone;

    /** 邮箱 */
    public String email;

    /** 地址 */
    public String address;

    /** 在线状态 */
    public int status;

    /** 个性签名 */
    public String signature;

    /** 标签 */
    public List<String> tags;

    /** 积分 */
    public int score;

    /** 可用积分 */
    public int points;

    /** 地区 */
    public String region;

    /** 用户类型 */
    public int type;

    /** 标记位 */
    public int flag;

    /** 语言 */
    public String lang;

    public int role;

    public int getRole() {
        return this.role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     * null is accepted.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Marked transient, so Java serialization skips it. After deserialization, both session and
     * userDao are null until attachSession runs again.
     */
    public transient DaoSession session;

    public transient CurrUserTableDao userDao;

    /** Used for active entity operations. */
    public void attachSession(DaoSession session) {
        // Passing null detaches the entity: the session becomes null and, through the check on the
        // next line, so does userDao.
        this.session = session;
        // Takes the DAO from the session's getCurrUserDao(), which returns the single
        // CurrUserTableDao that DaoSession builds in its constructor. Every entity attached to one
        // session therefore shares one DAO instance.
        userDao = session != null ? session.getCurrUserDao() : null;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getAccount() {
        return this.account;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getSex() {
        return this.sex;
    }

    /**
     * Returns a boxed Long that is null when no birthday was set. loginTime, by contrast, is a
     * primitive long and reads 0 in that case.
     */
    public Long getBirthday() {
        return this.birthday;
    }

    public boolean isOnline() {
        return this.online;
    }

    public String getToken() {
        return this.token;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public int getLevel() {
        return this.level;
    }

    public String getPassword() {
        return this.password;
    }

    public boolean isRemember() {
        return this.remember;
    }

    public int getAge() {
        return this.age;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getEmail() {
        return this.email;
    }

    public String getAddress() {
        return this.address;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSignature() {
        return this.signature;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this user's
     * tags.
     */
    public List<String> getTags() {
        return this.tags;
    }

    public int getScore() {
        return this.score;
    }

    public int getPoints() {
        return this.points;
    }

    public String getRegion() {
        return this.region;
    }

    public int getType() {
        return this.type;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getLang() {
        return this.lang;
    }

    /**
     * Sets all 26 data fields, with role and tags as the last two parameters even though tags is
     * declared among the middle fields. session and userDao are not parameters and stay null. Runs
     * of same-typed parameters, such as the four leading Strings or score and points, still
     * compile when swapped.
     */
    public CurrUser(String userId, String account, String nickname, String avatar, int sex, Long birthday, boolean online, String token, long loginTime, int level, String password, boolean remember, int age, String phone, String email, String address, int status, String signature, int score, int points, String region, int type, int flag, String lang, int role, List<String> tags) {
        this.userId = userId;
        this.account = account;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.birthday = birthday;
        this.online = online;
        this.token = token;
        this.loginTime = loginTime;
        this.level = level;
        this.password = password;
        this.remember = remember;
        this.age = age;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.status = status;
        this.signature = signature;
        this.score = score;
        this.points = points;
        this.region = region;
        this.type = type;
        this.flag = flag;
        this.lang = lang;
        this.role = role;
        this.tags = tags;
    }

    /**
     * Every field keeps its Java default, so tags, birthday and the DAO references are null, and
     * online and remember are false.
     */
    public CurrUser() {
    }

}
