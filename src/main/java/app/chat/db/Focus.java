/*
 * Plain holder of one row: key and value strings, set together by the two-argument constructor or
 * left null by the empty one.
 */
package app.chat.db;

/**
 * 焦点表：会话 id 与焦点状态（"1" 为正在查看）
 */
public class Focus {
    /** 会话 id */
    public String key;
    public String value;

    public Focus(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Focus() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
