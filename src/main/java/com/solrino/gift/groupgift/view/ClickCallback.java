/*
 * A click callback with a single method and no arguments.
 */
package com.solrino.gift.groupgift.view;

public interface ClickCallback {
    void onClick();
}
