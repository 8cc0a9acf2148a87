/*
 * Declares an empty final class that has no members or behaviour.
 */
package com.solrino.kilaaudio.main;

public final class MainTabPlaceholder {
}
