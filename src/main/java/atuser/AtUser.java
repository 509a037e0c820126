package atuser;

import java.io.Serializable;

/**
 * A member picked to @-mention; id "all" means everyone.
 */
public class AtUser implements Serializable {
    public final String id;
    public final String nick;

    public AtUser(String id, String nick) {
        this.id = id;
        this.nick = nick;
    }
}
