package event;

import com.solrino.data.adv.DataAdBean;

/**
 * Sticky event carrying the ad that a switch found for its ad code.
 */
public class AdDataEvent {
    private final DataAdBean ad;

    public AdDataEvent(DataAdBean ad) {
        this.ad = ad;
    }

    public DataAdBean getAd() {
        return ad;
    }
}
