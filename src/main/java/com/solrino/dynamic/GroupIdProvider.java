package com.solrino.dynamic;

/**
 * A page that belongs to one group and names it, for the events its fragments report.
 */
public interface GroupIdProvider {

    int getGroupId();
}
