/*
 * Declares an empty final class with no members in this package.
 */
package com.solrino.room.core;

public final class RoomCorePlaceholder {
}
