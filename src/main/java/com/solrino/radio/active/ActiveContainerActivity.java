/*
 * Hosts one ActiveTabFragment under a title bar. onCreate inflates the container layout and finds
 * the title bar, then creates the fragment and wires its title callback so the fragment can set
 * the bar's text. The activity's own onPause and onResume are passed on to the fragment as
 * onHiddenChanged(true) and onHiddenChanged(false).
 */
package com.solrino.radio.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public class ActiveContainerActivity extends BaseActivity {
    public static final String TAG = "ActiveContainerActivity";
    private FragmentManager fragmentManager;

    private TitleBar titleBar;

    private ActiveTabFragment activeTabFragment;


    private void initView() {
        titleBar = findViewById(R.id.title_bar);
    }

    /**
     * Starts the activity with a bare intent and no extras, so everything the screen shows comes
     * from the fragment.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ActiveContainerActivity.class);
        context.startActivity(intent);

    }

    private void showTabFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // A new fragment is created on every onCreate, including recreation; replace() with the
        // same tag swaps out any fragment the manager restored into the container.
        activeTabFragment = new ActiveTabFragment();
        activeTabFragment.setTitleCallback(new ActiveTitleCallback() {
            @Override
            public void updateTitle(@Nullable String title) {
                titleBar.setTiteTextView(title);
            }
        });
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, activeTabFragment, TAG);
        // commitAllowingStateLoss avoids the exception commit() throws once state has been saved,
        // at the cost that the transaction may be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_activity_container_layout);
        // initView must run before showTabFragment because the title callback dereferences
        // titleBar.
        initView();
        showTabFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activeTabFragment.onHiddenChanged(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeTabFragment.onHiddenChanged(false);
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
