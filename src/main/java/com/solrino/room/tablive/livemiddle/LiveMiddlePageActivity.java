/*
 * Shows a standalone live list page: a title bar with an animated right-hand icon sits above a
 * container that hosts a LiveMiddlePageFragment. onCreateExecute inflates the layout, wires the
 * title bar, then places the fragment, and tapping the icon routes to live creation. The static
 * launch method starts the page, passing along the caller's page id and sliding the screen in from
 * the bottom.
 */
package com.solrino.room.tablive.livemiddle;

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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.route.CollectModule;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;

import uxa.UxaPageProvider;

public class LiveMiddlePageActivity extends BaseMVPActivity<LiveMiddlePagePresenter>
        implements LiveMiddlePageView {
    public static final String TAG = "LiveMiddlePageActivity";
    protected FragmentManager fragmentManager;
    public static final String FRAGMENT_TAG = "live_middle_page_fragment";
    private TitleBar titleBar;
    private FrameLayout container;
    private LiveMiddlePageFragment fragment;

    @Override
    protected LiveMiddlePagePresenter createPresenter() {
        return new LiveMiddlePagePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be set first, because initView and the fragment transaction both look up
        // views by id inside it.
        setContentView(R.layout.activity_live_middle_page_center);
        initView();

        addFragment();
    }

    private void addFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        fragment = LiveMiddlePageFragment.newInstance2();
        // replace under FRAGMENT_TAG leaves exactly one fragment in the container;
        // commitAllowingStateLoss avoids an exception if state was already saved, but the
        // transaction may then be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        container = findViewById(R.id.container);
        ImageView imageView = new ImageView(this);
        // The background must be an AnimationDrawable, or the cast on the next line throws
        // ClassCastException; it is started here so the icon animates as soon as it appears.
        imageView.setBackgroundResource(R.drawable.anim_home_room_publish);
        ((AnimationDrawable) imageView.getBackground()).start();

        titleBar.setCustomRightView(imageView);
        View rightViewWrapper = titleBar.getRightViewGroup();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightViewWrapper.getLayoutParams();
        // The wrapper is sized in multiples of DisplayUtils.ONE_DP: 23 by 17, with a 12 right
        // margin. Its params are cast to RelativeLayout's type, so the title bar must hold it in a
        // RelativeLayout.
        params.width = DisplayUtils.ONE_DP * 23;
        params.height = DisplayUtils.ONE_DP * 17;
        params.setMargins(0, 0, DisplayUtils.ONE_DP * 12, 0);
        rightViewWrapper.setLayoutParams(params);

        // When the collect module reports isOverseasGPChannel, the whole wrapper is hidden, which
        // also removes the click path to live creation.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            rightViewWrapper.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightViewClick(LiveMiddlePageActivity.this);
            }
        });

    }


    static void onRightViewClick(LiveMiddlePageActivity liveMiddlePageActivity) {
        liveMiddlePageActivity.startCreateLive();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    public static void launch(Context context) {
        Intent homeLive = new Intent(context, LiveMiddlePageActivity.class);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            // The extra under key_source_page is added only when the context can supply a page id.
            homeLive.putExtra("key_source_page",provider.getUxaPageId());
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; the
        // slide transition can only be applied when the context is an Activity.
        if (!(context instanceof Activity)) {
            homeLive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(homeLive);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
    }

    private void startCreateLive() {
        // The jump is skipped silently unless ServiceHub and its live module service both exist.
        if(ServiceHub.getInstance() != null && ServiceHub.getInstance().getLiveModuleService() != null){
            JumpServiceLocator.getInstance().getLiveJumpService().goToCreateLive(this);
        }

    }



}
