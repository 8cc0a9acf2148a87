/*
 * Shows a user's header: avatar, nickname and level from the login data, plus an animated live
 * badge when the user's room is broadcasting. The constructor inflates the layout and caches its
 * child views; setData then fills them and wires taps, with the level opening the user's page and
 * the badge entering the live room. The badge animation keeps running until a later non-live
 * setData or an explicit stopAnimation call stops it.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.listener.OnSingleClickListener;
import com.solrino.common.utils.ActivityJumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.router.jump.RouterJumpManager;
import com.solrino.sharedbox.UserPageUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;

public class PrinoLiaUserHeaderView extends ConstraintLayout{
    private Context context;
    /** 用户头像 */
    private AvatarImageView avatarView;
    /** 昵称 */
    private TextView nicknameView;
    /** 等级 */
    private LevelTextView levelView;
    /** 直播帧布局 */
    private RCFrameLayout backgroundLayout;
    /** 直播中状态 */
    private ImageView statusView;

    /**
     * Set only when a live room is shown, so stopAnimation does nothing before then.
     */
    private AnimationDrawable statusAnimation;

    public PrinoLiaUserHeaderView(Context context) {
        this(context, null);
    }

    public PrinoLiaUserHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaUserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this view with attachToRoot true, so the lookups below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.prinolia_user_header, this, true);
        avatarView = findViewById(R.id.avatar_view);
        nicknameView = findViewById(R.id.tv_nickname);
        levelView = findViewById(R.id.tv_level);
        backgroundLayout = findViewById(R.id.fl_bg);
        statusView = findViewById(R.id.iv_room_status);
    }

    /**
     * Each data argument may be null: a null login leaves the profile views unchanged, and a null
     * or non-live room hides the badge. source is passed unchanged to the live-room router.
     */
    public void setData(final String source, final DataLogin login, final DataLiveRoomInfo roomInfo) {
        if (context == null) {
            return;
        }
        if (login != null) {
            avatarView.setData(login);

            nicknameView.setText(login.getNickname());

            levelView.setData(login.getUid(), login.getLevel());

            levelView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The uid is read from the login captured by this call when the tap happens.
                    ActivityJumpUtils.openUri(getContext(), UserPageUtils.getUserPageUri(login.getUid()));
                }
            });
        }
        // 4: room is currently live
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            backgroundLayout.setVisibility(View.VISIBLE);
            // The background is read back and cast to AnimationDrawable, so this resource must be
            // an animation list or the cast fails.
            statusView.setBackgroundResource(R.drawable.living_status_anim);
            statusAnimation = (AnimationDrawable) statusView.getBackground();
            statusAnimation.start();

            statusView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The room id comes from the roomInfo captured by this call; the numeric
                    // argument is passed as it stands.
                    RouterJumpManager.getInstance().getLiveRouter().enterLiveRoom(getContext(), source, roomInfo.getRoomId(), 18013L);
                }
            });
        } else {
            backgroundLayout.setVisibility(View.GONE);
            // Only a running animation is stopped, so this is harmless when no live room was ever
            // shown.
            stopAnimation();
        }
    }

    public void stopAnimation() {
        if (statusAnimation != null && statusAnimation.isRunning()) {
            statusAnimation.stop();
        }
    }
}
