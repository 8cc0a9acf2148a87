/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrino.gift.utils;

public final class GiftUtilsStub3 {
}
