package app.config.links;

/**
 * Whether the reader has shared a novel since the app started: the reading page's share icon
 * stops nudging once it is set.
 */
public class ShareIconState {
    public static boolean shared;
}
