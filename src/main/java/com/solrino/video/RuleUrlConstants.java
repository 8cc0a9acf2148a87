/*
 * Holds the rule page address opened to explain tips.
 */
package com.solrino.video;

public class RuleUrlConstants {
    /**
     * tips说明
     */
    public static final String TIPS_URL = "https://live.rules-host.example/rule/ktips";
}
