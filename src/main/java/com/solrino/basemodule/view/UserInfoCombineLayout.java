/*
 * Shows one user's avatar, live-room state, nickname, identity badges, follow button, fan count
 * and a one-line introduction in a row inflated from item_author_simple_info. setUserInfo stores
 * the DataLogin and follow callback, then refreshViews wires a whole-row click to the user page
 * and runs the live, attention, fans and introduction updaters, each of which returns early while
 * no user is set. setCombineLayoutCallBack must be called before setUserInfo for avatar taps to
 * reach the callback, because the avatar listener is attached only during a refresh; live-cover
 * taps check the callback at click time.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.config.constants.AppConstants;
import app.feed.ClickHandler;
import app.config7.SchemeUrls;
import skin.support.widget.SkinCompatRelativeLayout;

/**
 * 用户的详细信息，用于查房间信息， 包含了头像，等级,房间信息等
 */
public class UserInfoCombineLayout extends SkinCompatRelativeLayout {

    //用户头像
    private AvatarImageView avatarView;
    //用户昵称
    private TextView nicknameView;
    //等级
    private UserIdentificationInfoLayout identificationLayout;
    //中间的标签
    private TextView fansView;
    //底部的标签
    private TextView vipInfoView;
    //直播状态
    private ImageView livingStatusView;
    //房间点击信息
    private View liveCoverView;
    //关注按钮
    private AttentionButton attentionButton;

    /**
     * Null until the first setUserInfo with a non-null value; after that it is only replaced,
     * never cleared.
     */
    private DataLogin userInfo;

    private CombineLayoutCallBack combineLayoutCallBack;

    private AttentionButton.FollowCallback attentionCallBack;

    //是否显示粉丝数量
    private boolean fansVisible;

    public UserInfoCombineLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoCombineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoCombineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only ucl_open_black_mode is read; when true, initViews gives the nickname white text and
        // both info lines color_989A9B.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoCombineLayout);
        boolean openBlackMode = a.getBoolean(R.styleable.UserInfoCombineLayout_ucl_open_black_mode, false);
        a.recycle();
        // Attached to this layout, so the findViewById calls in initViews search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_author_simple_info, this, true);
        initViews(context, openBlackMode);
    }

    private void initViews(Context context, boolean openBlackMode) {

        avatarView = (AvatarImageView) findViewById(R.id.iv_author_head_icon);
        livingStatusView = (ImageView) findViewById(R.id.iv_room_status);
        liveCoverView = findViewById(R.id.fl_cover);
        attentionButton = findViewById(R.id.attention_Btn);
        nicknameView = (TextView) findViewById(R.id.tv_anchor_name);
        identificationLayout = (UserIdentificationInfoLayout) findViewById(R.id.ul_user_identification);
        fansView = findViewById(R.id.tv_author_info_mid);
        vipInfoView = findViewById(R.id.tv_author_info_bottom);

        // Guard-group and K taps do nothing; level and medal taps navigate with this view's
        // context, the medal route built from the clicked user's uid and nickname.
        identificationLayout.setOnUserIdentificationClickListener(new ClickHandler() {
            @Override
            public void onGuardGroupClick(long uid) {

            }

            @Override
            public void onLevelClick(long uid) {
                RouteUtils.navigate(getContext(), SchemeUrls.userLevelCenterUrl(uid));
            }

            @Override
            public void onMedalClick(Context context, DataLogin response) {
                RouteUtils.navigate(getContext(), SchemeUrls.userMedalListUrl(response.getUid(), response.getNickname()));
            }

            @Override
            public void onKClick() {

            }
        });

        if (openBlackMode) {
            nicknameView.setTextColor(context.getResources().getColor(R.color.white));
            fansView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
            vipInfoView.setTextColor(context.getResources().getColor(R.color.color_989A9B));
        }
    }

    private void updateAttention() {
        if (userInfo == null) {
            return;
        }
        // Hidden on the signed-in user's own card, and for every user while
        // NEW_EDIT_OLD_VOICEBROADCAST is true; otherwise the button shows the follow state and is
        // bound to getUid with the stored callback.
        if (CurrentUserUtils.isCurrentUser(userInfo.getId()) || AppConstants.NEW_EDIT_OLD_VOICEBROADCAST) {
            attentionButton.setVisibility(View.GONE);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
            attentionButton.setFollowed(userInfo.isFollowed());
            attentionButton.bindFollow(userInfo.getUid(), attentionCallBack);
        }
    }

    private void updateLiveStatus() {
        if (userInfo == null) {
            return;
        }
        if (combineLayoutCallBack != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    combineLayoutCallBack.onAvatarClick(userInfo.getId());
                }
            });
        }
        avatarView.setData(userInfo);
        final DataLiveRoomInfo roomInfo = userInfo.getRoomResp();
        // 状态4：正在直播
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            liveCoverView.setVisibility(View.VISIBLE);
            livingStatusView.setBackgroundResource(R.drawable.living_status_anim);
            ((AnimationDrawable) livingStatusView.getBackground()).start();
            liveCoverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (combineLayoutCallBack != null) {
                        combineLayoutCallBack.onLiveClick(userInfo.getId(), roomInfo);
                    }
                }
            });
        } else {
            // Any other status, or no room at all, hides the cover.
            liveCoverView.setVisibility(View.GONE);
        }
        nicknameView.setText(userInfo.getNickname());
        identificationLayout.bindLoginDefault(userInfo);
    }

    private void updateIntroduction() {
        if (userInfo == null) {
            return;
        }
        String vipInfo = userInfo.getVipInfo();
        // Shows the first non-empty text among VIP info, the user's introduction and the default
        // introduction string.
        if (!TextUtils.isEmpty(vipInfo)) {
            vipInfoView.setText(vipInfo);
        } else {
            String intro = userInfo.getIntroduction();
            if (TextUtils.isEmpty(intro)) {
                vipInfoView.setText(getResources().getString(R.string.voice_actor_default_introduce));
            } else {
                vipInfoView.setText(intro);
            }
        }
    }

    private void updateFansCount() {
        if (userInfo == null) {
            return;
        }
        if (fansVisible) {
            fansView.setVisibility(VISIBLE);
        } else {
            fansView.setVisibility(GONE);
        }
        // Without statistics the text is left as it was, so a count from an earlier user can
        // remain.
        DataStaticUserInfo staticUserInfo = userInfo.getStatisticInfo();
        if (staticUserInfo != null) {
            long followerNumber = staticUserInfo.getFollowerNumber();
            fansView.setText(getResources().getString(R.string.voice_actor_fans_num,
                    NumberFormatUtil.formatCount(followerNumber)));
        }
    }

    private void refreshViews() {
        // Replaced on every refresh; it reads the field at click time, so it opens the page of the
        // user set last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    RouteUtils.navigate(getContext(), SchemeUrls.userInfoUrl(userInfo.getId()));
                }
            }
        });

        updateLiveStatus();
        updateAttention();
        updateFansCount();
        updateIntroduction();
    }

    /**
     * Stores the flag and applies it at once when a user is already set.
     */
    public void setFansVisible(boolean fansVisible) {
        this.fansVisible = fansVisible;
        updateFansCount();
    }

    /**
     * A null user is ignored, keeping the current content and callback.
     */
    public void setUserInfo(DataLogin userInfo, AttentionButton.FollowCallback callBack) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
        this.attentionCallBack = callBack;
        refreshViews();
    }

    /**
     * Overrides the visibility chosen in updateAttention without the current-user check; the next
     * setUserInfo recomputes it. While NEW_EDIT_OLD_VOICEBROADCAST is true the button is hidden
     * whatever is passed.
     */
    public void setAttentionVisible(boolean visible) {
        if (!AppConstants.NEW_EDIT_OLD_VOICEBROADCAST && visible) {
            attentionButton.setVisibility(VISIBLE);
        } else {
            attentionButton.setVisibility(GONE);
        }
    }

    public void setCombineLayoutCallBack(CombineLayoutCallBack callBack) {
        this.combineLayoutCallBack = callBack;
    }

    /**
     * Both methods receive the user's getId value; onLiveClick also gets the room that was live at
     * refresh time.
     */
    public interface CombineLayoutCallBack {

        void onLiveClick(long uid, DataLiveRoomInfo roomInfo);

        void onAvatarClick(long uid);
    }
}
