/*
 * Callbacks for a claim screen: one shows claim info, which may be null, and one reports claim
 * success.
 */
package com.solrino.radio.multibuy.claim;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.RadioClaimInfoData;

import org.jetbrains.annotations.Nullable;

public interface ClaimView extends BaseView {

    void showClaimInfo(@Nullable RadioClaimInfoData competitionData);

    void showClaimSuccess();

}
