package login;

/**
 * Posted once a login completes. Has no fields, so only its type carries any meaning.
 */
public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
