/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.solrino.sharedbox.live;

public final class LivePlaceholder {
}
