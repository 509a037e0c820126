package app.session;

/**
 * The data of the signed-in session kept in memory; logging out clears it.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public Object data;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void clear() {
        data = null;
    }
}
