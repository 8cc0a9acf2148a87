/*
 * Swaps the party game list's presenter for one that limits requests to the long ipId read from
 * the fragment arguments, which must be set beforehand.
 */
package com.solrino.kilaaudio.home.party.game;

import android.os.BaseBundle;

/**
 * @Description: Ip主页通用游戏板块
 */
public class IPagePartyGameFragment extends PartyGameFragment {

    public static final String TAG15 = "Android_IPagePartyGameFragment";

    public static final String ARG_IP_ID = "ipId";

    @Override
    protected PartyGamePresenter createPresenter() {
        BaseBundle arguments = getArguments();
        return new IpPartyGamePresenter(arguments.getLong(ARG_IP_ID));
    }
}
