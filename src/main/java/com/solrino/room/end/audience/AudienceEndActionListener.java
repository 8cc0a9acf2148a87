/*
 * One callback that an audience end screen implements so it can be told to refresh.
 */
package com.solrino.room.end.audience;

public interface AudienceEndActionListener {

    void onAudienceRefresh();

}
