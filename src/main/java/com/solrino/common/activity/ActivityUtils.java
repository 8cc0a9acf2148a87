/*
 * Declares a final class in the activity package that has no members.
 */
package com.solrino.common.activity;

public final class ActivityUtils {

}
