package com.solrino.collect.strategy.capability;

/**
 * The answer of CapabilityGuard.check: onAllowed when the app may do it, onDenied after the
 * refusal has been shown.
 */
public abstract class CapabilityCallback {

    public abstract void onAllowed();

    public void onDenied() {
    }
}
