/*
 * Declares an empty final class with no members.
 */
package com.solrino.ui.view;

public final class ViewConstants {
}
