/*
 * A final class that declares no members, so it holds no state or behavior.
 */
package com.solrino.base.baseclass.view;

public final class ViewUtils {

}
