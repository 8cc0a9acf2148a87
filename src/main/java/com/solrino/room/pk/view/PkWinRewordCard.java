/*
 * Shows PK win rewards: an anchor prize row and an MVP prize row with the MVP's avatar and name.
 * Each row is hidden when its prize is null, has a count of 0 or has an empty picture URL. Tapping
 * the MVP info either shows a toast for a stealth user or reports a tracking event and asks the
 * registered listener to open that user's card. The listener is read at click time, so it may be
 * set before or after bindPrizes.
 */
package com.solrino.room.pk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkPrizeInfo;
import com.solrino.room.utils.LiveRoomTracker;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import hj.UserCardClickListener;

public class PkWinRewordCard extends FrameLayout {
    private ViewGroup anchorRewardLayout;

    private ImageView anchorPropIcon;
    private TextView anchorPropName;
    private TextView anchorPropNum;

    private ViewGroup mvpInfoLayout;
    private ViewGroup mvpRewardLayout;
    private TextView mvpPropName;
    private TextView mvpPropNum;
    private ImageView mvpPropIcon;
    private AvatarImageView mvpAvatar;
    private TextView mvpNameText;

    /**
     * Kept for string lookup and tracking inside the click handler.
     */
    private Context hostContext;


    public PkWinRewordCard(@NonNull Context context) {
        this(context, null);
    }

    public PkWinRewordCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkWinRewordCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.live_pk_reward_card, this, true);
        bindViews();
    }

    private void bindViews() {
        anchorRewardLayout = findViewById(R.id.anchor_reword_layout);
        anchorPropIcon = findViewById(R.id.anchor_reword_prop);
        anchorPropName = findViewById(R.id.anchor_reword_prop_name);
        anchorPropNum = findViewById(R.id.anchor_reword_prop_num);

        mvpInfoLayout = findViewById(R.id.mvp_info_layout);
        mvpRewardLayout = findViewById(R.id.mvp_reword_layout);
        mvpPropIcon = findViewById(R.id.mvp_reword_prop);
        mvpPropName = findViewById(R.id.mvp_reword_prop_name);
        mvpPropNum = findViewById(R.id.mvp_reword_prop_num);
        mvpAvatar = findViewById(R.id.mvp_avatar);
        mvpNameText = findViewById(R.id.mvp_name);
    }

    /**
     * 绑定奖品
     *
     * @param anchorPrize 主播胜利的奖品
     * @param mvpPrize    mvp奖品
     */
    public void bindPrizes(DataLogin mvpUser, DataPkPrizeInfo anchorPrize, DataPkPrizeInfo mvpPrize, boolean isAnchor) {

        // Any one of the three conditions hides the row; a prize with num 3 otherwise shows "+3".
        if (anchorPrize == null || anchorPrize.getNum() == 0 || TextUtils.isEmpty(anchorPrize.getPicUrl())) {
            anchorRewardLayout.setVisibility(GONE);
        } else {
            String anchorPrizeNum = "+" + anchorPrize.getNum();
            String anchorPrizeName = anchorPrize.getName();
            anchorPropName.setText(anchorPrizeName);
            anchorPropNum.setText(anchorPrizeNum);
            ViewUtils.show(anchorRewardLayout);
            UxinImageLoader.getInstance().display(anchorPropIcon, anchorPrize.getPicUrl(), 22, 22);
        }

        if (mvpPrize == null || mvpPrize.getNum() == 0 || TextUtils.isEmpty(mvpPrize.getPicUrl())) {
            mvpRewardLayout.setVisibility(GONE);
        } else {
            String mvpPrizeNum = "+" + mvpPrize.getNum();
            String mvpPrizeName = mvpPrize.getName();
            mvpPropName.setText(mvpPrizeName);
            mvpPropNum.setText(mvpPrizeNum);
            ViewUtils.show(mvpRewardLayout);
            UxinImageLoader.getInstance().display(mvpPropIcon, mvpPrize.getPicUrl(), 22, 22);
            // With a null MVP user the prize still shows, but the avatar and name keep whatever an
            // earlier bind set.
            if (mvpUser != null) {
                mvpAvatar.setData(mvpUser, false);
                mvpNameText.setText(mvpUser.getNickname());
            }
        }

        // Each bind replaces the listener, which captures this call's mvpUser and isAnchor; a null
        // mvpUser makes clicks do nothing.
        mvpInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mvpUser != null) {
                    // Stealth users get a toast and return early, so neither tracking nor the card
                    // callback runs.
                    if (mvpUser.isStealthState()) {
                        ToastUtils.show4(hostContext.getString(R.string.invisible_enter_tip));
                        return;
                    }
                    if (showUserCardListener != null) {
                        // Tracking fires only when a listener is set, and just before the
                        // callback.
                        LiveRoomTracker.trackPositionShow(
                                hostContext,
                                isAnchor,
                                "1",
                                "pkallPanel_mvpReward_click");
                        showUserCardListener.onShowUserCardClick(mvpUser.getUid(), mvpUser.getNickname());
                    }
                }
            }
        });
    }


    /**
     * Null until setShowUserCardClickListener is called; until then non-stealth clicks do nothing.
     */
    private UserCardClickListener showUserCardListener;

    public void setShowUserCardClickListener(UserCardClickListener showUserCardListener) {
        this.showUserCardListener = showUserCardListener;

    }
}
