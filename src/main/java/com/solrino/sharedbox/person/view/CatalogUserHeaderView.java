/*
 * A profile header layout that shows the avatar, nickname, an optional level badge and an animated
 * live indicator when the given room is live. The constructors inflate the layout and look up its
 * child views. setData fills them in and attaches click handlers: the level badge opens the user's
 * level center and the live indicator jumps to the room. stopAnimation halts the indicator
 * animation started by setData.
 */
package com.solrino.sharedbox.person.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import app.config7.SchemeUrls;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;
import ui.click.DebouncedClickListener;

public class CatalogUserHeaderView extends ConstraintLayout {

    private AvatarImageView avatarView;
    private TextView nicknameView;
    private ImageView liveStatusView;
    private RCFrameLayout backgroundFrame;
    private LevelTextView levelView;
    /**
     * Holds the animation started for a live room so that stopAnimation can stop it; it stays null
     * until a live room has been shown.
     */
    private AnimationDrawable liveAnimation;

    private final Context context;

    public CatalogUserHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CatalogUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once on every
     * construction path.
     */
    public CatalogUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaching to this layout makes the inflated children its own, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.person_catalog_user_header, this, true);

        avatarView = findViewById(R.id.avatar_view);
        nicknameView = findViewById(R.id.tv_nickname);
        levelView = findViewById(R.id.tv_level);

        backgroundFrame = findViewById(R.id.fl_bg);
        liveStatusView = findViewById(R.id.iv_room_status);
    }

    /**
     * Stops the animation only while it runs, so it can be called repeatedly or before any
     * animation has started.
     */
    public void stopAnimation() {
        if (liveAnimation != null && liveAnimation.isRunning()) {
            liveAnimation.stop();
        }
    }

    /**
     * Shows the level badge by default.
     */
    public void setData(String fromSource, DataLogin login, DataLiveRoomInfo liveRoomInfo) {
        setData(fromSource, login, liveRoomInfo, true);
    }

    public void setData(String fromSource, DataLogin login, DataLiveRoomInfo liveRoomInfo, boolean showLevelIcon) {
        if (context == null) {
            return;
        }

        // A null login leaves the avatar, nickname and level as an earlier call set them.
        if (login != null) {
            avatarView.setData(login);
            nicknameView.setText(login.getNickname());
            if (showLevelIcon) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setData(login.getUid(), login.getLevel());
                // Each call replaces the previous listener, so the click uses the uid of the
                // latest login.
                levelView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        RouteUtils.open(getContext(), SchemeUrls.userLevelCenterUrl(login.getUid()));
                    }
                });
            } else {
                levelView.setVisibility(View.GONE);
            }
        }

        // 是否在直播（status 为 4）
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            // Hides the live frame and stops any animation that an earlier live call left running.
            backgroundFrame.setVisibility(View.GONE);
            stopAnimation();
        } else {
            backgroundFrame.setVisibility(View.VISIBLE);
            // The background is set again on each live call and cast, so this drawable resource
            // must be an AnimationDrawable.
            liveStatusView.setBackgroundResource(R.drawable.living_status_anim);
            liveAnimation = (AnimationDrawable) liveStatusView.getBackground();
            liveAnimation.start();
            liveStatusView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Uses the room captured on this call, together with the caller's fromSource
                    // and a fixed numeric argument.
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), fromSource, liveRoomInfo.getRoomId(), 18013L);
                }
            });
        }
    }
}
