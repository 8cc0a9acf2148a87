package com.solrino.visitor;

/**
 * Posted when a visitor finishes signing in from a page: carries the hash code of the page that
 * started the sign-in, so only that page acts on it.
 */
public class VisitorEvent {

    private final int sourceHash;

    public VisitorEvent(int sourceHash) {
        this.sourceHash = sourceHash;
    }

    public boolean matches(int hashCode) {
        return sourceHash == hashCode;
    }

    public boolean matchesPage(int hashCode) {
        return matches(hashCode);
    }

    public boolean isForActivity(int hashCode) {
        return matches(hashCode);
    }
}
