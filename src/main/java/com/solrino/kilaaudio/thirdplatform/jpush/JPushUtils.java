/*
 * Final class with no members, so it offers nothing to call.
 */
package com.solrino.kilaaudio.thirdplatform.jpush;

public final class JPushUtils {
}
