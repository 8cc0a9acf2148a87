package flag;

/**
 * Sticky event: the login guide is being shown from the saved buried-point parameters.
 */
public class LoginGuideFlag {
}
