/*
 * Hosts a standalone page for the live-room list. onCreateExecute sets the layout, builds the
 * title bar with an animated publish icon on its right, and then places a LiveMiddlePageFragment
 * into the container view. launch builds the starting intent, tags it with the caller's page id
 * when the caller provides one, and applies a slide-from-bottom transition. Tapping the icon
 * starts live publishing only when a current user is signed in.
 */
package com.solrino.kilaaudio.main.live;

import ae.RouteManager;
import ee.OnViewClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.route.CollectRouter;
import com.solrino.kilaaudio.R;
import com.solrino.sharedbox.utils.DensityUtils;

import uxa.UxaPageProvider;
import td.AccountManager;

public class LiveMiddlePageActivity extends BaseMVPActivity<LiveMiddlePagePresenter> implements LiveMiddlePageView {

    public static final String TAG = "LiveMiddlePageActivity";
    public static final String FRAGMENT_TAG = "live_middle_page_fragment";

    private LiveMiddlePageFragment fragment;
    protected FragmentManager fragmentManager;
    private TitleBar titleBar;
    private FrameLayout container;

    @Override
    protected LiveMiddlePagePresenter createPresenter() {
        return new LiveMiddlePagePresenter();
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be set first, because initView looks up views in it and showFragment
        // targets R.id.container inside it.
        setContentView(R.layout.activity_live_middle_page_center);
        initView();
        showFragment();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        skin.support.SkinCompat.setBackgroundColor(titleBar.barLayout, R.color.color_background);
        container = findViewById(R.id.container);

        ImageView liveRoomPublish = new ImageView(this);
        liveRoomPublish.setBackgroundResource(R.drawable.anim_home_room_publish);
        // The cast only works when the drawable resource is an animation list; start() makes its
        // frames cycle while the icon is shown.
        AnimationDrawable drawable = (AnimationDrawable) liveRoomPublish.getBackground();
        drawable.start();
        titleBar.setCustomRightView(liveRoomPublish);
        View rightView = titleBar.getRightViewGroup();
        // The cast requires the right view group to sit in a RelativeLayout; any other parent
        // layout would throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
        // pixel size of one dp unit
        int oneDp = DensityUtils.ONE_DP;
        // Sizes come from dp multiples, so the icon area is 23 by 17 dp with a 12 dp right margin.
        // For example, at 3 px per dp it is 69 by 51 px with a 36 px margin.
        layoutParams.width = oneDp * 23;
        layoutParams.height = oneDp * 17;
        layoutParams.setMargins(0, 0, oneDp * 12, 0);
        rightView.setLayoutParams(layoutParams);
        // This hides the whole right group, so the publish icon cannot be tapped on this page.
        if (CollectRouter.getInstance().isHideRightView()) {
            rightView.setVisibility(View.GONE);
        }
        liveRoomPublish.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                openLivePublish();
            }
        });
    }

    /**
     * Starts this page from any Context, and the source page id becomes an extra only for callers
     * that implement UxaPageProvider.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveMiddlePageActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageIdProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageIdProvider.getUxaPageId());
        }

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // overridePendingTransition must follow startActivity on the calling Activity to replace
        // its default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
    }

    private void openLivePublish() {
        // When there is no account manager or no current user, the tap does nothing and gives no
        // feedback.
        if (AccountManager.getInstance() != null && AccountManager.getInstance().getCurrentUser() != null) {
            RouteManager.getInstance().getLiveModule().startLivePublish(this);
        }
    }

    private void showFragment() {
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        fragment = LiveMiddlePageFragment.newInstance2();
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit run even after state has been saved, but the transaction can then be lost on
        // restore.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }
}
