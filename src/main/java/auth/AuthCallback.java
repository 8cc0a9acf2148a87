package auth;

/**
 * Outcome of the phone-binding check that guards paying, chatting and other protected actions.
 */
public interface AuthCallback {

    void onAuthSuccess();

    void onAuthFailed();
}
