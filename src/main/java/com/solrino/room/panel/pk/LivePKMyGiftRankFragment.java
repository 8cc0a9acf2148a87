/*
 * Wraps a gift rank list as a child fragment and adds a support button and an optional text line
 * below it. onViewCreated creates a LivePKGiftRankFragment for the given PK and anchor ids, passes
 * it the item, dialog, login and summary listeners, and places it in the rank container. The child
 * reports back through showRankList, which here only shows or hides the text line, and through a
 * login callback that is forwarded to giftRankListener. The item listener and the rank callback
 * are read only when the child is created, so they must be set before the view exists; the support
 * listener is read on every click.
 */
package com.solrino.room.panel.pk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;

import java.util.List;

/**
 * Used as the summary listener of its child rank list, so that the list can update the text shown
 * in this fragment.
 */
public class LivePKMyGiftRankFragment extends BaseFragment implements View.OnClickListener, PKRankListView {
    private Button supportButton;
    private SupportClickListener supportClickListener;

    /**
     * Set before onViewCreated to reach the child list; a later change does not affect a child
     * that already exists.
     */
    private LivePKGiftRankFragment.GiftUserClickListener itemClickListener;
    private GiftRankCallback giftRankCallback;
    private AnchorLoginView giftRankListener;
    private TextView copyWritingView;
    /**
     * Ids passed to the child rank list when the view is created.
     */
    private long pkId;
    private long anchorId;

    public LivePKMyGiftRankFragment(long pkId, long anchorId) {
        this.pkId = pkId;
        this.anchorId = anchorId;
    }

    /**
     * Forwards login results from the child list to giftRankListener, if one is set.
     */
    private void onGiftLoginResult(boolean isLogin, DataLogin loginInfo) {
        if (null != giftRankListener) {
            giftRankListener.onAnchorLoginChanged(true, loginInfo);
        }
    }

    @Override
    public void showRankList(List<DataPKRankGiftUserInfo> list, String copyWriting) {
        if (!TextUtils.isEmpty(copyWriting)) {
            copyWritingView.setVisibility(View.VISIBLE);
            copyWritingView.setText(copyWriting);
        } else {
            copyWritingView.setVisibility(View.GONE);
        }
    }

    public interface SupportClickListener {
        void onSupportClicked();
    }

    public void setGiftRankCallback(GiftRankCallback callback) {
        this.giftRankCallback = callback;
    }

    public void setGiftRankListener(AnchorLoginView loginStateListener) {
        this.giftRankListener = loginStateListener;
    }

    /**
     * Read at click time, so it can be set or replaced at any point; while it is null, clicks do
     * nothing.
     */
    public void setSupportClickListener(SupportClickListener supportClickListener) {
        this.supportClickListener = supportClickListener;
    }

    @Override
    public void onClick(View v) {
        if (supportClickListener != null) {
            supportClickListener.onSupportClicked();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_pk_my_gift_rank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is rebuilt each time the view is created, using the listeners held at this
        // moment.
        LivePKGiftRankFragment rankFragment = new LivePKGiftRankFragment(pkId, anchorId);
        rankFragment.setDialogListener(giftRankCallback);
        rankFragment.setLoginStateListener((isLogin, loginInfo) -> onGiftLoginResult(isLogin, loginInfo));
        rankFragment.setOnItemClickListener(itemClickListener);
        rankFragment.setSummaryListener(this);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // An earlier child stored under the same tag is removed in the same transaction, so that
        // only one list sits in the container.
        Fragment mFragment = fm.findFragmentByTag("LivePKGiftRankFragment");
        if (mFragment != null) {
            fragmentTransaction.remove(mFragment);
        }
        fragmentTransaction.add(R.id.live_pk_my_gift_rank_container, rankFragment, "LivePKGiftRankFragment");
        fragmentTransaction.commitAllowingStateLoss();
        // The support button sends its clicks to onClick on this fragment.
        supportButton = view.findViewById(R.id.live_pk_rank_support);
        copyWritingView = view.findViewById(R.id.tv_copy_writing);
        supportButton.setOnClickListener(this);
    }

    public void setOnItemClickListener(LivePKGiftRankFragment.GiftUserClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
