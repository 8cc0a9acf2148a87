package adevent;

import com.solrino.data.adv.DataAdBean;

/**
 * Asks the main screen to load and show this ad.
 */
public class ShowAdEvent {

    private final DataAdBean adBean;

    public ShowAdEvent(DataAdBean adBean) {
        this.adBean = adBean;
    }

    public DataAdBean getAdBean() {
        return adBean;
    }
}
