/*
 * Builds and configures a gift panel fragment that reuses the radio panel's view contract but
 * creates a NovelGiftPresenter to drive it. newInstance stores the anchor id, the three content
 * ids and the root page hash code in the argument bundle. NovelGiftPresenter reads the anchor id
 * back from that bundle in its initArguments. Most view callbacks here are empty, the receive id
 * is fixed at -1, and the current login comes from the presenter's selected receiver.
 */
package com.solrino.gift.panel.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPanelTabList;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.radio.RadioGiftView;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import app.gift.ui.GiftPanelStyle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NovelGiftFragment extends BaseGiftPanelFragment<NovelGiftPresenter> implements RadioGiftView {
    public static final String TAG = "NovelGiftFragment";

    /**
     * Argument key that NovelGiftPresenter.initArguments reads back, so renaming it changes both
     * sides at once.
     */
    public static final String ARG_ANCHOR_ID = "anchor_id";

    public static NovelGiftFragment newInstance(@NotNull DataGoodsListNew goodsList,
                                                @NotNull DataPanelTabList panelTabList,
                                                @NotNull List<DataLogin> loginList,
                                                long receiverUid,
                                                long anchorId,
                                                long contentId,
                                                long subContentId,
                                                long thirdLevelContentId,
                                                int rootFromPageHashcode) {
        // Only the ids and the hash code below go into the bundle. The default tab is fixed at 1,
        // and request_page_from records this class's TAG.
        Bundle bundle = new Bundle();
        bundle.putInt("default_tab_id", 1);
        bundle.putLong(ARG_ANCHOR_ID, anchorId);
        bundle.putLong("content_id", contentId);
        bundle.putLong("sub_content_id", subContentId);
        bundle.putLong("third_level_content_id", thirdLevelContentId);
        bundle.putInt("root_from_page_hashcode", rootFromPageHashcode);
        bundle.putString("request_page_from", TAG);
        NovelGiftFragment fragment = new NovelGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public GiftPanelStyle getPanelStyleConfig() {
        // Sets the shared selected-gift background as a side effect before returning a style with
        // no resources set, unlike the purple style the radio panel builds.
        GiftConfig.setSelectedGiftBg(R.drawable.rect_915af6_c9);
        GiftPanelStyle giftPanelStyle = new GiftPanelStyle();
        return giftPanelStyle;
    }

    @Override
    public void onGiftUsersUpdated() {

    }

    @Override
    public LiveGiftPageFragmentListener getPanelListener() {
        return null;
    }

    @Override
    protected long getReceiveId() {
        // Fixed -1, the same value RadioGiftFragment.getReceiveId falls back to when no receiver
        // matches.
        return -1;
    }

    @Override
    public void onGachaGoClick(long giftId) {

    }

    @Override
    public void onSendGiftClick(long giftId) {

    }

    @Override
    protected NovelGiftPresenter createPresenter() {
        NovelGiftPresenter novelGiftPresenter = new NovelGiftPresenter();
        return novelGiftPresenter;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateViewExecute(inflater, container, savedInstanceState);
    }

    @Override
    public void onPanelShown() {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public DataLogin getCurrentLogin() {
        // Delegates to the presenter's receiver login, so the result follows whichever receiver
        // the presenter has selected.
        return getPresenter().getReceiverLogin();
    }

    @Override
    public void rotateScreen() {

    }
}
