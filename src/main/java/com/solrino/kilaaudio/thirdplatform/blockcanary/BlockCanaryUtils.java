/*
 * Final class with no members, so it offers nothing to call.
 */
package com.solrino.kilaaudio.thirdplatform.blockcanary;

public final class BlockCanaryUtils {
}
