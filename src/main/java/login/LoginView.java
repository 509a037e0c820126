package login;

/**
 * The view that a platform sign-in reports to.
 */
public interface LoginView {

    void showMessage(String message);
}
