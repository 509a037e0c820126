/*
 * A Serializable holder for a user's id, token and secret, all set together by the constructor and
 * left public and mutable.
 */
package app.data.bean;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public String userId;
    public String token;
    public String secret;

    public AuthInfo(String userId, String token, String secret) {
        this.userId = userId;
        this.token = token;
        this.secret = secret;
    }
}
