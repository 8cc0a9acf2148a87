/*
 * Declares an empty final class with no fields or methods.
 */
package com.solrino.collect.rank;

public final class RankEmptyStubSix {
}
