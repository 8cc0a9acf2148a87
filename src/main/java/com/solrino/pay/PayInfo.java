package com.solrino.pay;

/**
 * An order handed to a payment channel as an object rather than as its parameter string.
 */
public class PayInfo {
}
