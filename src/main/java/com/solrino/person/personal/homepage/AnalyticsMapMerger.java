package com.solrino.person.personal.homepage;

import java.util.HashMap;

/**
 * A page of the profile that gives the analytics page data its host merges into its own events
 * (PersonalWorksTabFragment: the viewed user's id).
 */
interface AnalyticsMapMerger {

    HashMap<String, String> getCurrentPageData();
}
