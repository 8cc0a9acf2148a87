/*
 * Hosts the second-level ad interaction layer: setData reads the plan's screen interaction type
 * and shows one matching unlock view. Each container sits in a ViewStub that is inflated on first
 * use and then cached in a field. switchUnlockView makes the chosen container the only visible
 * one, resets the previously active unlock view, and records the new one in currentUnlockView. The
 * chosen view then receives the view type, the plan and whatever PlaybackControl setClickCallback
 * last stored, so setClickCallback has to run before setData for clicks to reach a callback.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import advert2.PlaybackControl;

import app.log.AppLogger;

import com.solrino.collect.R;
import com.solrino.data.adv.DataAdvertPlan;

public class AdContainerLevelTwo extends ConstraintLayout {

    /**
     * Dimming overlay that is always inflated with the layout; showShade only ever makes it
     * visible.
     */
    private View shadeView;

    /**
     * Each container stays null until its ViewStub is first inflated, and switchUnlockView skips
     * null entries when it toggles visibility.
     */
    private View transparentContainer;
    private View buttonContainer;
    private View handButtonContainer;
    private View goContainer;
    private View swipeClickContainer;
    private View upScrollContainer;
    private View shakeContainer;
    private View attentionContainer;

    /**
     * Handed to each unlock view at show time. Replacing it later does not reach a view that is
     * already shown, and it is nulled on detach.
     */
    private PlaybackControl clickCallback;
    /**
     * The unlock view shown last, which gets onReset when another view replaces it or when
     * stopUnlockAnimation is called.
     */
    private AdBaseUnlockView currentUnlockView;

    public AdContainerLevelTwo(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerLevelTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdContainerLevelTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the inflated layout directly to this ConstraintLayout, so the ViewStub ids and
        // view_shade can be looked up on this view.
        LayoutInflater.from(context).inflate(R.layout.ad_layout_container_level_two, this, true);

        shadeView = findViewById(R.id.view_shade);
    }

    private void showButtonView(int viewType, DataAdvertPlan planInfo) {
        // ViewStub.inflate removes the stub from the hierarchy, so a second findViewById on the
        // stub id would return null; the cached container is reused instead.
        if (buttonContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_button);
            buttonContainer = stub.inflate();
        }

        AdBaseUnlockView buttonView = buttonContainer.findViewById(R.id.ad_button_view);
        // Switching comes before the callback is set, so the previous view is reset before the new
        // one is configured.
        switchUnlockView(buttonContainer, buttonView);

        buttonView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showHandButtonView(int viewType, DataAdvertPlan planInfo) {
        if (handButtonContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_button_hand);
            handButtonContainer = stub.inflate();
        }

        AdBaseUnlockView buttonView = handButtonContainer.findViewById(R.id.ad_button_finger_view);
        switchUnlockView(handButtonContainer, buttonView);

        buttonView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showGoView(int viewType, DataAdvertPlan planInfo) {
        if (goContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_button_go);
            goContainer = stub.inflate();
        }

        AdBaseUnlockView buttonView = goContainer.findViewById(R.id.ad_title_desc_go_view);
        switchUnlockView(goContainer, buttonView);

        buttonView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showShakeView(int viewType, DataAdvertPlan planInfo) {
        if (shakeContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_shake);
            shakeContainer = stub.inflate();
        }

        AdBaseUnlockView shakeView = shakeContainer.findViewById(R.id.ad_shake_view);
        switchUnlockView(shakeContainer, shakeView);

        shakeView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showSwipeClickView(int viewType, DataAdvertPlan planInfo) {
        if (null == swipeClickContainer) {
            ViewStub stub = findViewById(R.id.ad_container_swipe_click_view);
            swipeClickContainer = stub.inflate();
        }

        AdBaseUnlockView view = swipeClickContainer.findViewById(R.id.ad_swipe_click_view);
        switchUnlockView(swipeClickContainer, view);
        view.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showTransparentView(int viewType, DataAdvertPlan planInfo) {
        if (transparentContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_transparent);
            transparentContainer = stub.inflate();
        }

        AdBaseUnlockView transparentView = transparentContainer.findViewById(R.id.ad_transparent_view);
        switchUnlockView(transparentContainer, transparentView);

        transparentView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    private void showUpScrollView(int viewType, DataAdvertPlan planInfo) {
        if (upScrollContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_up_scroll);
            upScrollContainer = stub.inflate();
        }

        AdBaseUnlockView scrollView = upScrollContainer.findViewById(R.id.ad_up_scroll_view);
        switchUnlockView(upScrollContainer, scrollView);

        scrollView.setAdClickCallback(viewType, planInfo, clickCallback);
    }

    /**
     * Shows container, hides every other inflated container, and resets the old unlock view only
     * when it differs from the incoming one. Re-showing the same type therefore does not reset its
     * animation.
     */
    private void switchUnlockView(View container, AdBaseUnlockView view) {
        if (currentUnlockView != null && currentUnlockView != view) {
            currentUnlockView.onReset();
        }
        // The array is rebuilt on each call because containers inflated since the last call must
        // be included.
        View[] containers = {transparentContainer, buttonContainer, handButtonContainer, goContainer,
                swipeClickContainer, upScrollContainer, shakeContainer, attentionContainer};
        for (View c : containers) {
            if (c != null) {
                c.setVisibility(c == container ? VISIBLE : GONE);
            }
        }
        currentUnlockView = view;
    }

    public void showShade() {
        if (shadeView != null) {
            shadeView.setVisibility(VISIBLE);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clickCallback = null;
    }

    /**
     * Unlike the other show methods this one is public and is not reached from setData; the caller
     * passes the type value itself.
     */
    public void showAttentionView(int level, DataAdvertPlan info) {
        if (attentionContainer == null) {
            ViewStub stub = findViewById(R.id.ad_container_attention);
            attentionContainer = stub.inflate();
        }

        AdBaseUnlockView attentionView = attentionContainer.findViewById(R.id.ad_attention_view);
        switchUnlockView(attentionContainer, attentionView);

        attentionView.setAdClickCallback(level, info, clickCallback);
    }

    public void setClickCallback(PlaybackControl clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * 通知 LevelTwo 的UI更新
     *
     * @param adInfo 初始化 LevelTwo UI 显示所需的数据
     */
    public void setData(DataAdvertPlan adInfo) {
        // A null plan leaves the current container and unlock view untouched.
        if (adInfo == null) {
            return;
        }

        int type = adInfo.getScreenInteraction();
        AppLogger.common("AdFragment", "current view type is:" + type);

        // Types 1 and 9 share the transparent view, 2 to 7 each map to one view, and any other
        // value falls to default, which changes nothing. For example, type 8 leaves the previously
        // shown view visible.
        switch (type) {
            /* 透传层 */
            case 1:
            case 9:
                showTransparentView(type, adInfo);
                break;

            /* 按钮 */
            case 2:
                showButtonView(type, adInfo);
                break;

            /* 手指引导位按钮 */
            case 3:
                showHandButtonView(type, adInfo);
                break;

            /* 上滑手势 */
            case 5:
                showUpScrollView(type, adInfo);
                break;

            /* 标题 + 点击GO */
            case 4:
                showGoView(type, adInfo);
                break;

            case 6:
                showSwipeClickView(type, adInfo);
                break;

            /* 摇一摇 */
            case 7:
                showShakeView(type, adInfo);
                break;

            default:
        }
    }

    /**
     * Resets the active unlock view without hiding its container; it does nothing if setData or
     * showAttentionView has never shown a view.
     */
    public void stopUnlockAnimation() {
        if (null != currentUnlockView) {
            currentUnlockView.onReset();
        }
    }
}
