/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrino.kilaaudio.thirdplatform.strickmode;

public final class StrickModeManager {
}
