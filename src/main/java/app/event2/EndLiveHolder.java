/*
 * Holds one DataEndLive reference, null until setEndLive is called, since only the implicit
 * constructor exists.
 */
package app.event2;

import com.solrino.data.live.endlive.DataEndLive;

public class EndLiveHolder {

    private DataEndLive endLive;

    public DataEndLive getEndLive() {
        return endLive;
    }

    public void setEndLive(DataEndLive endLive) {
        this.endLive = endLive;
    }
}
