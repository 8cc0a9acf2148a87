/*
 * Hosts a single recommend fragment under a title bar. onCreate sets the layout, then initFragment
 * either finds the fragment restored under TAG or creates one and places it in the container.
 * onPause and onResume mark that fragment as hidden or visible to the user.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.recommendv2.BaseRecommendFragment;

public class RecommendContainerActivity extends BaseActivity {
    /**
     * Fragment tag used to find a restored fragment again after recreation.
     */
    public static final String TAG = "RecommendContainerActivity";
    private TitleBar titleBar;
    private FrameLayout container;

    private FragmentManager fragmentManager;
    private BaseRecommendFragment<? extends BasePresenter2> recommendFragment;

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        container = findViewById(R.id.container);
    }

    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The fragment restored under TAG is reused, otherwise a new one is created, and it is kept
        // here for the visibility calls in onPause and onResume.
        recommendFragment = (BaseRecommendFragment<? extends BasePresenter2>) fragmentManager.findFragmentByTag(TAG);
        if (recommendFragment != null) {
            return;
        }
        recommendFragment = (BaseRecommendFragment<? extends BasePresenter2>) RadioExtensionKt.createRecommendFragment();

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        fragmentManager.beginTransaction()
                .replace(R.id.container, recommendFragment, TAG)
                .commitAllowingStateLoss();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecommendContainerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_activity_recommend_layout);
        initView();
        initFragment();
    }

    /**
     * Depends on initFragment having set recommendFragment during onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        recommendFragment.setUserVisibleHint(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recommendFragment.setUserVisibleHint(true);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
