/*
 * Callback receiving a loaded advert plan together with its ad response.
 */
package advert2;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdvertPlan;

public interface AdvertLoadListener {

    void onAdvertLoaded(DataAdvertPlan executorUtil, DataAdResp dialogHelper);
}
