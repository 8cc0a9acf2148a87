/*
 * Empty final holder class with no members.
 */
package com.solrino.kilaaudio.app;

public final class AppHelper {

}
