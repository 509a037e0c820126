package socialdata;

/**
 * Stand-in for the third-party sign-in library's LoginInfo: the account a platform returns on a
 * successful sign-in. No platform is reachable here, so none is ever made.
 */
public class LoginInfo {
}
