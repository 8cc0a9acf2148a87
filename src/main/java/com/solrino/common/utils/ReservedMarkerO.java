/*
 * Declares an empty final class in this package with no members.
 */
package com.solrino.common.utils;

public final class ReservedMarkerO {
}
