package loginevents;

/**
 * The same event as login.LoginSuccessEvent under another name: subscribers of that type receive
 * it too.
 */
public class LoginSuccessEvent extends login.LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
