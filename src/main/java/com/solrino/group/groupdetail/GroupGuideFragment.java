/*
 * Overlay fragment that shows guide bubbles positioned over anchor views supplied by the host
 * screen. Arguments read in onCreateView set leader-specific offsets and whether a chat guide
 * follows. Each more icon is placed once, on its first global layout, centred against its anchor's
 * window position. Tapping the publish guide hides it and then either reveals the chat guide or
 * posts a sticky ToggleEvent. Building the view also records in shared preferences, per account,
 * that the guide has been shown.
 */
package com.solrino.group.groupdetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.group.R;
import app.appinit.AppResources;
import account.ServiceHub;
import toggle.ToggleEvent;
import app.eventbus.EventBusHelper;

public class GroupGuideFragment extends BaseFragment implements View.OnClickListener {
    public static final String KEY_LEADER_GUIDE_SHOW = "KEY_LEADER_GUIDE_SHOW";
    public static final String KEY_CHAT_GUIDE_SHOW = "KEY_CHAT_GUIDE_SHOW";
    /**
     * Kept across view recreation, so the same inflated tree is returned each time.
     */
    private View rootView;
    private RelativeLayout chatGuideLayout;
    private RelativeLayout publishGuideLayout;
    private ImageView publishMoreIcon;
    private ImageView chatMoreIcon;
    private ImageView publishIcon;
    private ImageView chatIcon;
    /**
     * Anchor for the publish guide, supplied as publishAnchor through setAnchors.
     */
    private View leaderAnchor;
    private View chatAnchor;
    /**
     * Set from KEY_LEADER_GUIDE_SHOW; it changes the horizontal offsets of both guide images.
     */
    private boolean isLeader;
    private boolean showChatGuide;

    private void initViews() {
        chatGuideLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guide_float_chat);
        publishGuideLayout = (RelativeLayout) rootView.findViewById(R.id.rl_guide_float_publish);
        publishMoreIcon = (ImageView) rootView.findViewById(R.id.iv_guide_float_publish_more);
        chatMoreIcon = (ImageView) rootView.findViewById(R.id.iv_guide_float_chat_more);
        publishIcon = (ImageView) rootView.findViewById(R.id.iv_guide_float_publish);
        chatIcon = (ImageView) rootView.findViewById(R.id.iv_guide_float_chat);
        setupLayoutListeners();
    }

    /**
     * After the shared positioning, the chat image gets a left margin of 50dp for leaders and 75dp
     * for everyone else.
     */
    private void layoutChatGuide(View view, int width, int height) {
        positionGuide(view, width, height, chatMoreIcon, chatIcon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatIcon.getLayoutParams();
        if (isLeader) {
            params.leftMargin = DisplayUtils.dip2px(getContext(), 50);
        } else {
            params.leftMargin = DisplayUtils.dip2px(getContext(), 75);
        }
        chatIcon.setLayoutParams(params);
    }

    private void positionGuide(View anchorView, int width, int height, ImageView moreImageView, ImageView guideImage) {
        Rect guideRect = getViewRect(anchorView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moreImageView.getLayoutParams();
        // Centres the icon horizontally over the anchor: an anchor spanning 100 to 200 and an icon
        // 60 wide give 100 - (30 - 50) = 120, so the icon spans 120 to 180, centred on 150.
        params.leftMargin = guideRect.left - (width / 2 - (guideRect.right - guideRect.left) / 2);
        // The status bar height is subtracted from the window y. Example: anchor top 500, status
        // bar 60, icon height 80, anchor height 40 gives 500 - 60 - |40 - 20| = 420.
        params.topMargin = guideRect.top - DisplayUtils.getStatusBarHeight(getContext()) - Math.abs(height / 2 - anchorView.getHeight() / 2);
        moreImageView.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
        // The guide image sits directly above the icon, offset by its own height, which is only
        // known after layout.
        params2.topMargin = guideRect.top - DisplayUtils.getStatusBarHeight(getContext()) - Math.abs(height / 2 - anchorView.getHeight() / 2) - guideImage.getHeight();
        guideImage.setLayoutParams(params2);
    }

    /**
     * Builds a rectangle from the view's window position and current size; it is all zeros in size
     * before the view is laid out.
     */
    private Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取当前控件在窗口中的位置
        Rect rect = new Rect();
        int width = view.getWidth();
        int height = view.getHeight();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + width;
        rect.bottom = rect.top + height;
        return rect;
    }

    /**
     * Leaders get a 35dp left margin; for others the margin from the layout is kept.
     */
    private void layoutPublishGuide(View view, int width, int height) {
        positionGuide(view, width, height, publishMoreIcon, publishIcon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) publishIcon.getLayoutParams();
        if (isLeader) {
            params.leftMargin = DisplayUtils.dip2px(getContext(), 35);
        }
        publishIcon.setLayoutParams(params);
        // The guide is revealed only after positioning, so it first appears at its computed place.
        publishGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 将onClickListener绑定到各个控件上
     */
    private void bindClicks() {
        publishGuideLayout.setOnClickListener(this);
        chatGuideLayout.setOnClickListener(this);
    }

    /**
     * Both callbacks read the anchors, so setAnchors must run before the first layout pass. The
     * chat listener is registered only when the chat guide will be shown.
     */
    private void setupLayoutListeners() {
        publishMoreIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 确保仅调用一次
                layoutPublishGuide(leaderAnchor, publishMoreIcon.getWidth(), publishMoreIcon.getHeight());
                publishMoreIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        if (showChatGuide) {
            chatMoreIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 确保仅调用一次
                    layoutChatGuide(chatAnchor, chatMoreIcon.getWidth(), chatMoreIcon.getHeight());
                    chatMoreIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_guide_float_publish) {
            if (publishGuideLayout.getVisibility() == View.VISIBLE) {
                publishGuideLayout.setVisibility(View.INVISIBLE);
            }

            // 条件满足展示聊天浮层提示
            if (showChatGuide) {
                chatGuideLayout.setVisibility(View.VISIBLE);
            } else {
                chatGuideLayout.setVisibility(View.GONE);
                // 全完成操作
                EventBusHelper.postSticky(new ToggleEvent());
            }
        } else if (id == R.id.rl_guide_float_chat) {
            // Tapping the chat guide only hides it and posts no event.
            if (chatGuideLayout.getVisibility() == View.VISIBLE) {
                chatGuideLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Must be called before the fragment's first layout, since the layout listeners use these
     * views.
     */
    public void setAnchors(View publishAnchor, View chatAnchor) {
        this.leaderAnchor = publishAnchor;
        this.chatAnchor = chatAnchor;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once, with attachToRoot false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.group_layout_group_guide_fragment, container, false);
        }

        // 销毁前已经加在view
        if (container != null) {
            container.removeView(rootView);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, both flags stay false: the guide has no leader offsets and no
            // chat step, and the publish tap posts ToggleEvent.
            isLeader = bundle.getBoolean(KEY_LEADER_GUIDE_SHOW);
            showChatGuide = bundle.getBoolean(KEY_CHAT_GUIDE_SHOW);
        }
        // The flags must be read before this call, because initViews registers the chat listener
        // only when showChatGuide is true.
        initViews();
        bindClicks();
        // 本地记录已展示过引导
        SpUtils.put(AppResources.getInstance().getContext(), "is_show_group_guide" + ServiceHub.getInstance().getAccountService().getAccountId(), true);
        return rootView;
    }
}
