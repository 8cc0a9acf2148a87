/*
 * Declares a final class that has no constants, fields or methods.
 */
package com.solrino.room.view;

public final class ViewConstants {}
