/*
 * Gives a gift-order creator host-screen data: enter source, UI hash, fragment manager, PK id, a
 * receiver's fan-group state, gashapon listener and the isAddBlack flag.
 */
package com.solrino.gift.manager.createorder;

import androidx.fragment.app.FragmentManager;

import com.solrino.gift.listener.OnClickGoGashaponListener;

public interface IGiftUpperBusinessPresenter {
    String getEnterSource();
    int getUIHashCode();
    long getCurrentPKingPkId();
    FragmentManager getFragmentManager();
    int getFansGroupLevel(long receiverUid);
    boolean isJoinFansGroup(long receiverUid);
    OnClickGoGashaponListener getGoGashaponListener();
    boolean isAddBlack();
}
