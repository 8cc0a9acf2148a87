package com.solrino.gift.show;

/**
 * The random source of the gift show effects and the guide page's ring: java.util.Random's draws.
 */
public class Random extends java.util.Random {
}
