package flag;

/**
 * Sticky event posted when the login guide saved earlier is shown; only its type carries meaning.
 */
public class LoginGuideFlag {

    public LoginGuideFlag() {
    }
}
