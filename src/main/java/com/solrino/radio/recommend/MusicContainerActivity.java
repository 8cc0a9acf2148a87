/*
 * Hosts a single MusicFragment in the layout's container view and reuses one the FragmentManager
 * already holds under TAG instead of adding a second. onCreate inflates the layout, looks up the
 * views and adds the fragment, in that order. While the activity is in the foreground it tells the
 * fragment it is visible and registers itself as the mini player's container. onPause reverses
 * both steps.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.radio.play.music.MusicFragment;

public class MusicContainerActivity extends BaseActivity {
    public static final String TAG = "MusicContainerActivity";
    private TitleBar titleBar;
    private FrameLayout container;

    private FragmentManager fragmentManager;

    private MusicFragment musicFragment;

    private void initView() {
        titleBar = findViewById(com.solrino.radio.R.id.title_bar);
        container = findViewById(com.solrino.radio.R.id.container);
    }

    private void addMusicFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // If the FragmentManager already holds a fragment under TAG, for example one restored
        // after the activity was recreated, it is reused and nothing new is added.
        musicFragment = (MusicFragment) fragmentManager.findFragmentByTag(MusicContainerActivity.TAG);
        if (musicFragment != null) {
            return;
        }
        musicFragment = new MusicFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, but
        // then this addition is not in the saved state.
        fragmentManager.beginTransaction()
                .replace(com.solrino.radio.R.id.container, musicFragment, MusicContainerActivity.TAG)
                .commitAllowingStateLoss();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MusicContainerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solrino.radio.R.layout.radio_activity_music_layout);
        initView();
        // This runs after setContentView so that the container id used by the replace exists in
        // the view hierarchy.
        addMusicFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // musicFragment is assigned in onCreate, which always runs before onPause and onResume.
        musicFragment.onHiddenChanged(true);
        MiniPlayerManager.getInstance().clearContainerRef();
    }

    @Override
    protected void onResume() {
        super.onResume();
        musicFragment.onHiddenChanged(false);
        MiniPlayerManager.getInstance().setContainer(this);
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
