/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.solrino.room.core;

public final class LiveRoomRouter {
}
