/*
 * Hosts two pages, avatar decorations and medals, in a ViewPager tied to a custom tab layout, and
 * opens on the page named in the launching intent. Unsaved medal edits are detected through the
 * medal fragment's save-button state. When there are unsaved edits, the back icon and the system
 * back button both switch to the medal page and ask whether to save. Confirming saves with
 * finishPage true, so the medal fragment closes the activity after a successful save; cancelling
 * finishes at once.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.tablayout.ScaleTransformer;
import com.solrino.library.view.OnViewClickListener;
import com.solrino.person.R;

/**
 * 勋章和头像装饰
 *
 */
public class DecorPageActivity extends BaseActivity {

    /**
     * These page indices are passed to pagerAdapter.getFragment and to ViewPager.setCurrentItem.
     */
    public static final int TAB_AVATAR = 0;
    public static final int TAB_MEDAL = 1;

    /**
     * Intent extra key under which start stores the page to open.
     */
    private static final String KEY_PAGE_POSITION = "BUNDLE_PAGE_POSITION";

/**
     * 页面跳转
     *
     * @param context      context
     * @param selectedPage which page to see
     */
    public static void start(Context context, int selectedPage) {
        // The selected page is put in the intent and read back in readIntent.
        Intent intent = new Intent(context, DecorPageActivity.class);
        intent.putExtra(KEY_PAGE_POSITION, selectedPage);
        context.startActivity(intent);
    }


    private ImageView backButton;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private DecorPagerAdapter pagerAdapter;
    /**
     * The page requested through the intent; it is TAB_AVATAR when the extra is missing.
     */
    private int pagePosition;
    private CommonUseDialog saveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_decor);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        pagePosition = intent.getIntExtra(KEY_PAGE_POSITION, TAB_AVATAR);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        backButton.setOnClickListener(backClickListener);

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);

        // Tab titles come from a string array resource and are handed to the pager adapter.
        String[] tabs = getResources().getStringArray(R.array.person_avatar_decor_tabs);
        pagerAdapter = new DecorPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Every existing tab gets the same custom view; refreshTabs runs once, after all of them
        // are set.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTab(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_avatar_decor_scale_text);
            }
        }

        tabLayout.refreshTabs();

        // scale transformer
        ScaleTransformer scaleTransformer = new ScaleTransformer(tabLayout, viewPager);
        scaleTransformer.setScale(0.2f);
        viewPager.setPageTransformer(false, scaleTransformer);

        // Posted so the initial page is chosen on a later main-thread turn, after onCreate and
        // this setup have returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                selectPage(pagePosition, false);
            }
        });
    }

    /**
     * Unsaved changes mean the medal fragment's save button is enabled. The answer is false when
     * the adapter is missing or the medal page is not a MedalDecorFragment instance.
     */
    private boolean hasUnsavedMedalChanges() {
        if (pagerAdapter != null) {
            BaseFragment page = pagerAdapter.getFragment(TAB_MEDAL);
            if (page instanceof MedalDecorFragment) {
                return ((MedalDecorFragment) page).isSaveEnabled();
            }
        }
        return false;
    }

    /**
     * Delegates to the medal fragment and does nothing when that page is not available.
     */
    public void saveMedal(boolean finishPage) {
        if (pagerAdapter != null) {
            BaseFragment page = pagerAdapter.getFragment(TAB_MEDAL);
            if (page instanceof MedalDecorFragment) {
                ((MedalDecorFragment) page).saveMedal(finishPage);
            }
        }
    }


    /**
     * Returns early when the page is already showing. Any value other than TAB_AVATAR opens the
     * medal page, so 5 selects TAB_MEDAL.
     */
    private void selectPage(int pagePosition, boolean smoothScroll) {
        if (null != viewPager) {
            if (viewPager.getCurrentItem() == pagePosition) {
                return;
            }

            if (pagePosition == TAB_AVATAR) {
                viewPager.setCurrentItem(TAB_AVATAR, smoothScroll);
            } else {
                viewPager.setCurrentItem(TAB_MEDAL, smoothScroll);
            }
        }
    }

    private OnViewClickListener backClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // Acts only on clicks whose id is the back icon.
            if (v.getId() == R.id.iv_back) {
                if (hasUnsavedMedalChanges()) {
                    // Switches to the medal page with animation before the dialog appears, so the
                    // unsaved edits are in view.
                    selectPage(TAB_MEDAL, true);
                    showSaveConfirmDialog();
                } else {
                    finish();
                }
            }
        }
    };

    private void showSaveConfirmDialog() {
        // Returns without showing the dialog once the activity is destroyed.
        if (isDestoryed()) {
            return;
        }

        if (null == saveDialog) {
            saveDialog = new CommonUseDialog(this).setSimpleStyle()
                    .setMessage(R.string.person_decor_whether_save_data)
                    .setCountdown(0)
                    .setCancelText(getString(R.string.common_cancel))
                    .setConfirmText(getString(R.string.common_confirm));
        }

        // Confirm saves with finishPage true, and the fragment finishes the activity only after
        // the save succeeds. Cancel finishes immediately and drops the edits.
        saveDialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                saveMedal(true);
            }
        })
        .setOnCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                DecorPageActivity.this.finish();
            }
        })
        .show();
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the back icon; the default back handling runs only when there
        // are no unsaved medal edits.
        if (hasUnsavedMedalChanges()) {
            selectPage(TAB_MEDAL, true);
            showSaveConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    private void dismissDialogs() {
        // The save dialog is dismissed if showing and then released, and the click listener field
        // is cleared after destroy.
        if (null != saveDialog) {
            if (saveDialog.isShowing()) {
                saveDialog.dismiss();
            }
            saveDialog = null;
        }

        if (null != backClickListener) {
            backClickListener = null;
        }
    }

}
