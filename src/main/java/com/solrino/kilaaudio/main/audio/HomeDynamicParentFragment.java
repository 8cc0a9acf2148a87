/*
 * Hosts the home screen's four swipeable pages (live, recommend, dynamic feed, collection) in a
 * ViewPager driven by a KilaTabLayout, along with a publish button, a search button and an upload
 * progress bar. Tab selections and reselects are reported to MainActivity, and a reselect or
 * selectTab can ask the current child page to auto-refresh. An upload already running in
 * UploadProgressManager is shown when the view is created, and its listener pushes progress and,
 * on success, the new item into the dynamic feed page. Each resume runs a sign check and schedules
 * another one just after the next midnight, and onPause cancels that timer. The publish button
 * opens a MediaPicker whose camera choice comes back through onActivityResult.
 */
package com.solrino.kilaaudio.main.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrino.analytics.page.AnalyticsPageable;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.adapter.HomeTabAdapter;
import com.solrino.data.config.DataCategoryItem;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.event.RedDotEvent;
import com.solrino.base.log.Logger;
import com.solrino.base.upload.UploadProgressManager;
import com.solrino.base.upload.UploadRunningChecker;
import com.solrino.base.upload.UploadProgressListener;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.permission.annotation.NeedPermission;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SharedPrefUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.tablayout.TabPageTransformer;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.picker.MediaPicker;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.main.attention.DynamicFeedFragment;
import com.solrino.kilaaudio.main.collection.CollectionFragment;
import com.solrino.kilaaudio.main.live.HomeFragment;
import com.solrino.kilaaudio.main.recommend.RecommendFragment;
import com.solrino.kilaaudio.user.event.SignStatusEvent;
import com.solrino.kilaaudio.view.UploadProgressBar;
import com.solrino.person.search.SearchActivity;
import com.solrino.person.sign.SignManager;
import com.solrino.video.publish.PublishImageActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import me.nereo.multi_image_selector.image.Image;

public class HomeDynamicParentFragment extends BaseFragment implements
        View.OnClickListener, AnalyticsPageable, KilaTabLayout.OnTabChangeListener {

    /**
     * Page indices; they must match the order in which initTabs adds fragments and titles.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_RECOMMEND = 1;
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_COLLECTION = 3;

    /**
     * Request code for the camera started from the picker; onActivityResult forwards only results
     * that carry it.
     */
    protected static final int REQUEST_CODE_CAMERA = 101;

    private static final String LOG_TAG = "HomeDynamicParentFragment";

    /**
     * The only message dayChangeHandler acts on; it triggers a new sign check.
     */
    private static final int MSG_DAY_CHANGE = 1;

    private HomeTabAdapter pagerAdapter;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private UploadProgressBar uploadProgressBar;

    /**
     * Kept as a field so a successful upload can add its item straight to the feed page.
     */
    private DynamicFeedFragment dynamicFeedFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The tabs are built and any running upload restored before the
        // view is returned.
        View view = View.inflate(getContext(), R.layout.fragment_home_dynamic, null);
        uploadProgressBar = view.findViewById(R.id.upload_progress);
        view.findViewById(R.id.publish_iv).setOnClickListener(this);
        view.findViewById(R.id.iv_search).setOnClickListener(this);

        initTabs(view);

        restoreUploadProgress();

        return view;
    }

    private void initTabs(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);

        tabLayout.addOnTabChangeListener(this);

        // Fragments and titles are added in the same order, so page i shows title i. The last page
        // is collection, which is also the tab that carries the red dot.
        List<BaseFragment> fragments = new ArrayList<>();
        dynamicFeedFragment = new DynamicFeedFragment();
        fragments.add(HomeFragment.newInstance(new DataCategoryItem(getString(R.string.home_live), 0, true)));
        fragments.add(new RecommendFragment());
        fragments.add(dynamicFeedFragment);
        fragments.add(new CollectionFragment());

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.home_live));
        titles.add(getString(R.string.tab_recommend));
        titles.add(getString(R.string.user_fans_no_focus));
        titles.add(getString(R.string.tab_collection));

        pagerAdapter = new HomeTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager because that call creates the tabs being customised;
        // updateTabViews then redraws them.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_home_goodlook);
            }
        }

        tabLayout.updateTabViews();

        TabPageTransformer tabPageTransformer = new TabPageTransformer(tabLayout, viewPager, fragments);
        viewPager.setPageTransformer(false, tabPageTransformer);
        //预加载所有fragment
        viewPager.setOffscreenPageLimit(fragments.size());

        // Starts on the page chosen by getDefaultTabIndex, which falls back to the recommend page.
        viewPager.setCurrentItem(getDefaultTabIndex());
    }

    private int getDefaultTabIndex() {
        // The stored setting is one-based with a default of 1, so one is subtracted: stored 1
        // gives index 0 and stored 3 gives index 2. Anything outside 0 to count minus 1 falls back
        // to index 1. Examples with four pages: stored 0 gives -1 and stored 5 gives 4, and both
        // fall back.
        int settingTabIndex = (int) SharedPrefUtil.get(getContext(), "recommendDefaultIndex", 1) - 1;
        int defaultTabIndex;
        if (settingTabIndex >= 0 && settingTabIndex < pagerAdapter.getCount()) {
            defaultTabIndex = settingTabIndex;
        } else {
            defaultTabIndex = 1;
        }
        return defaultTabIndex;
    }

    /**
     * Does nothing before the pager and adapter exist. Only children that extend BaseMVPFragment
     * can be refreshed; other pages are left alone.
     */
    public void refreshCurrentPage() {
        if (viewPager != null && pagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            BaseFragment fragment = pagerAdapter.getFragment(index);
            if (fragment instanceof BaseMVPFragment) {
                ((BaseMVPFragment) fragment).autoRefresh();
            }
        }
    }

    /**
     * Ignored unless the fragment is attached and its pager is built. It refreshes only when
     * asked, but always tells MainActivity about the change.
     */
    public void selectTab(int tabIndex, boolean smoothScroll, boolean refreshNeeded) {
        if (isAdded() && viewPager != null) {
            viewPager.setCurrentItem(tabIndex, smoothScroll);
            if (refreshNeeded) {
                refreshCurrentPage();
            }
            notifyMainActivity();
        }
    }

    private void notifyMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onHomeTabChanged();
        }
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        // Uses the pager's current page rather than the tab argument. The red dot is cleared only
        // when that page is the last one and the dot is showing, so viewing the collection page
        // dismisses it.
        int currentItem = viewPager.getCurrentItem();
        View view = tab.getCustomView();
        if (null != view) {
            ImageView ivRedDot = (ImageView) view.findViewById(R.id.iv_red_dot);
            if (currentItem == tabLayout.getTabCount() - 1 && ivRedDot.getVisibility() == View.VISIBLE) {
                ivRedDot.setImageDrawable(null);
                ivRedDot.setVisibility(View.GONE);
            }
        }
        notifyMainActivity();
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {

    }

    /**
     * Tapping the tab that is already selected reports it to MainActivity and refreshes that page.
     */
    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
        notifyMainActivity();
        refreshCurrentPage();
    }

    @Override
    protected boolean isBindEventBus() {
        // onEventMainThread below depends on this fragment receiving bus events.
        return true;
    }

    private void restoreUploadProgress() {
        // Requires both a running upload and at least one remaining task. The float progress is
        // truncated to an int, so 42.7 is shown as 42.
        if (UploadRunningChecker.getInstance().isRunning()
                && UploadProgressManager.getInstance().getTaskCount() > 0) {
            int type = UploadProgressManager.getInstance().getUploadType();

            Logger.debug(LOG_TAG, "initData: progress = "
                    + (int) UploadProgressManager.getInstance().getProgress());
            updateUploadProgress(type, (int) UploadProgressManager.getInstance().getProgress());
        }
    }

    /**
     * Returns early until onCreateView has found the bar. Type 9 sets bar type 1 and type 10 sets
     * type 2; any other type keeps the bar's current type. Each call installs a new listener on
     * the shared manager.
     */
    public void updateUploadProgress(int type, int progress) {
        if (uploadProgressBar == null) {
            return;
        }

        uploadProgressBar.setProgress(progress);

        if (type == 9) {
            uploadProgressBar.setUploadType(1);
        } else if (type == 10) {
            uploadProgressBar.setUploadType(2);
        }
        uploadProgressBar.setProgVisible();

        UploadProgressManager.getInstance().setProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(float progress) {
                if (uploadProgressBar != null) {
                    uploadProgressBar.setProgress((int) progress);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(TimelineItemResp publishItem) {
                // getString throws when the fragment is detached, so a late success is dropped: no
                // toast, the bar is not hidden and the feed is not updated. The toast wording
                // depends on whether this page is visible.
                if (!isAdded()) {
                    return;
                }
                if (isVisibleToUser()) {
                    ToastUtils.show(getString(R.string.publish_success));
                } else {
                    ToastUtils.show(getString(R.string.upload_success));
                }
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.GONE);
                }
                dynamicFeedFragment.addPublishedItem(publishItem);
            }

            @Override
            public void onStatusChanged(int errorCode) {
            }
        });
    }

    /**
     * Only show events are handled; a hide event leaves the dot as it is, and the dot is cleared
     * only in onTabSelected. The dot goes on the last tab's custom view.
     */
    public void onEventMainThread(RedDotEvent event) {
        if (event.isShow()) {
            if (tabLayout != null) {
                KilaTabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (null != view) {
                        ImageView ivRedDot = (ImageView) view.findViewById(R.id.iv_red_dot);
                        ivRedDot.setVisibility(View.VISIBLE);
                        ivRedDot.setImageResource(R.drawable.icon_red_point_navi_bottom);
                    }
                }
            }
        }
    }

    /**
     * Created on the first publish tap and reused afterwards; onActivityResult needs it to pass
     * the camera result back.
     */
    private MediaPicker mediaPicker;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publish_iv) {
            showPublishPicker();
        } else if (id == R.id.iv_search) {
            SearchActivity.launch(getContext());
        }
    }

    private void showPublishPicker() {
        // The listener is set once, when the picker is created. A picked camera uri starts the
        // system camera, picked images open the publish screen, and cancel does nothing.
        if (mediaPicker == null) {
            mediaPicker = new MediaPicker();
            mediaPicker.setOnPickListener(new MediaPicker.OnPickListener() {
                @Override
                public void onUriPicked(Uri uri) {
                    if (getContext() != null) {
                        startCamera(getContext(), uri, REQUEST_CODE_CAMERA);
                    }
                }

                @Override
                public void onImagesPicked(ArrayList<Image> images) {
                    if (getContext() != null) {
                        PublishImageActivity.startWithImages(getContext(), images);
                    }
                }

                @Override
                public void onPickCancelled() {

                }
            });
        }
        if (getContext() != null) {
            mediaPicker.show(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sign work and drops any pending midnight message so nothing fires while paused;
        // onResume reschedules it.
        SignManager.getInstance().stop();
        dayChangeHandler.removeMessages(MSG_DAY_CHANGE);
    }

    @Override
    public void onDestroyView() {
        // Clears the listener on the shared manager before the view goes, so later upload
        // callbacks stop reaching this fragment.
        UploadProgressManager.getInstance().setProgressListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks sign state on every resume and rearms the midnight timer.
        requestSign();
        scheduleMidnightRefresh();
    }

    /**
     * Uses the looper of the thread that constructs the fragment. It does not reschedule itself,
     * so after a midnight check the next one is set up only by the following onResume.
     */
    private Handler dayChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DAY_CHANGE) {
                requestSign();
            }
        }
    };

    // Schedules the next sign request at 00:04 of the next day, plus a random number of seconds
    private void scheduleMidnightRefresh() {
        // The day is set to today plus one, and GregorianCalendar rolls it into the next month or
        // year when needed, so January 31 becomes February 1. At 23:00:00 with mm = 30 the delay
        // is 1 h 4 min 30 s, which is 3,870,000 ms.
        Calendar calendar = Calendar.getInstance();
        int mm = randomInt(0, 59);
        GregorianCalendar g = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DATE) + 1, 0, 4, mm);
        long dateDis = g.getTimeInMillis() - calendar.getTimeInMillis();
        Logger.debug(LOG_TAG, "距离凌晨的时间差" + dateDis + "==" + mm);

        // Clearing everything first keeps repeated resumes from stacking several pending sign
        // checks.
        dayChangeHandler.removeCallbacksAndMessages(null);
        dayChangeHandler.sendEmptyMessageDelayed(MSG_DAY_CHANGE, dateDis);
    }

    private void requestSign() {
        SignManager.getInstance().setSource("Android_MainActivity");
        MainActivity activity = (MainActivity) getActivity();
        SignManager.getInstance().checkSign(getActivity(), this, true, System.currentTimeMillis(), new SignManager.SignCallback() {
            @Override
            public void onSignResult(boolean success) {
                // getActivity is checked again because the result can arrive after the fragment is
                // detached. When the fragment is still attached, the outcome is broadcast as a
                // SignStatusEvent.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }

                SignStatusEvent event = new SignStatusEvent(success);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Inclusive at both ends: randomInt(0, 59) calls nextInt(60) and returns a value from 0 to 59.
     */
    public int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Passes the visibility hint on to the page currently shown; the other pages keep the hint
        // they had.
        if (viewPager != null && pagerAdapter != null) {
            int index = viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(index);
            if (fragment instanceof BaseFragment) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // The instanceof check also yields null when the adapter has no fragment at that index.
        if (pagerAdapter != null && viewPager != null) {
            BaseFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }

        return null;
    }

    /**
     * Mothod for open system camera with {@link Intent#ACTION_IMAGE_CAPTURE}.
     *
     * @param mContext   context
     * @param imageUri   destination image file uri
     * @param requestCode request code
     */
    @NeedPermission(requestCode = 3)
    public void startCamera(Context mContext, Uri imageUri, int requestCode) {
        try {
            // Without mounted external storage the camera is not started, and a toast explains
            // why.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                ToastUtils.show(ResourceUtils.getString(mContext, R.string.short_of_storage_can_not_start_camera));
                return;
            }

            Intent cameraIntent = new Intent();
            // On Android 7.0 and later these flags grant the capture app read and write access to
            // the output uri.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, requestCode);
        }  catch (Exception e) {
            Logger.debug(LOG_TAG, "startCamera open system camera err = " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with REQUEST_CODE_CAMERA reach the picker, so cancelled captures
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA && mediaPicker != null) {
            mediaPicker.onCameraResult(resultCode,getContext());
        }
    }
}
