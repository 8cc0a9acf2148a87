package flag;

/**
 * Sticky event posted by LoginGuideManager right before it opens the login page.
 */
public class PriceStatusHolder {
}
