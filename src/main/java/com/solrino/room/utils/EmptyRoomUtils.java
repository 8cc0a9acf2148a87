/*
 * Declares an empty final class with no members or behaviour.
 */
package com.solrino.room.utils;

public final class EmptyRoomUtils {
}
