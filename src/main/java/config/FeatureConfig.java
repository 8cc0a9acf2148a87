package config;

/**
 * Display switches of the search page. While associateSearchEnabled is on, typing in the search
 * box shows the association (correlation) list; when off, a tip row offers the typed text. It is
 * on, as the person search page always shows the association list.
 */
public class FeatureConfig {

    public static boolean associateSearchEnabled = true;
}
