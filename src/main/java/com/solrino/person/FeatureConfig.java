package com.solrino.person;

/**
 * Display switches of the person pages. The teenager home shows its mode-settings entry (the start
 * icon that opens the app shell's mode settings) while isModeSettingEnabled is on.
 */
public class FeatureConfig {

    public static boolean isModeSettingEnabled = true;
}
