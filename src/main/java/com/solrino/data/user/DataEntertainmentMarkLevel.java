/*
 * Adds no members of its own; everything comes from DataBaseMarkLevel.
 */
package com.solrino.data.user;

public class DataEntertainmentMarkLevel extends DataBaseMarkLevel {
}
