/*
 * Declares an empty final class with no members or behavior.
 */
package com.solrino.kilaaudio.app.push;

public final class PushHelper {
}
