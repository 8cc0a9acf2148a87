package loginevent;

/**
 * Sticky event: the login page opened (BaseLoginActivity posts it).
 */
public class LoginPageOpenEvent {
}
