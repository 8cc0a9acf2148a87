/*
 * Declares an empty final class that has no members, fields or behaviour.
 */
package com.solrino.room.pk.part;

public final class PkReservedA {}
