/*
 * Whole-app party screen reusing IpPartyListFragment with PartyPresenter, a different game list
 * target and its own title. Since it needs no ipId, the arguments are unused by its requests.
 */
package com.solrino.kilaaudio.home.party;

import android.os.Bundle;
import android.view.ViewGroup;

import com.solrino.common.activity.ContainerActivity;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.home.party.game.PartyGameFragment;

public class PartyFragment extends IpPartyListFragment {

    public static final String PAGE_ID2 = "Android_PartyFragment";

    @Override
    protected IpPartyListPresenter createPresenter() {
        return new PartyPresenter();
    }

    @Override
    protected void openGameList() {
        // Opens the general game list with no arguments, since this screen is not tied to an IP.
        ContainerActivity.start(getContext(), PartyGameFragment.class, null);
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        // Replaces the title set by the parent's onPostCreateView, so it must run after super.
        titleBar.setTiteTextView(getContext().getResources().getString(R.string.activity_center));
    }
}
