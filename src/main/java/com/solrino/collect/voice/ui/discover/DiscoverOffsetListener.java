/*
 * Receives a float alpha whenever the discover screen's offset changes.
 */
package com.solrino.collect.voice.ui.discover;

public interface DiscoverOffsetListener {
    abstract public void onOffsetChanged(float alpha);
}
