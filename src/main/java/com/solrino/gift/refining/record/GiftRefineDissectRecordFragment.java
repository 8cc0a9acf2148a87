/*
 * Shows a dialog with two tabs: one lists refining records and one lists dissect records, each
 * page being a RefiningRecordListFragment. show() removes any earlier instance found under TAG,
 * then adds a new one carrying the requested type in its arguments. onCreateViewExecute inflates
 * the layout and configures the tab bar and pager in bindViews. It then calls initData, which
 * reads the type, builds titles and pages, attaches them to the pager and opens the matching tab.
 * Window size, gravity, dimming and animation are applied later in onActivityCreated, where
 * cancelling is also switched off.
 */
package com.solrino.gift.refining.record;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.basemodule.view.uxintablayout.ViewPager2TabScaler;
import com.solrino.gift.refining.record.adapter.RefiningRecordFragmentAdapter;
import com.solrino.giftmodule.R;

import java.util.ArrayList;
import java.util.List;

public class GiftRefineDissectRecordFragment extends BaseMVPDialogFragment<GiftRefineDissectPresenter> implements GiftRefineDissectView {

    public static final String TAG = "GiftRefineDissectRecordFragment";
    /**
     * Bundle key shared with RefiningRecordListFragment and its presenter, so every level reads
     * the type under the same key.
     */
    public static final String ARG_DISSECT_TYPE = "REFINING_DISSECT_TYPE";

    /**
     * These constants double as page indexes: page 0 is refining and page 1 is dissect, matching
     * the order in which titles and fragments are added.
     */
    public static final int TYPE_REFINING = 0;
    public static final int TYPE_DISSECT = 1;

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private RefiningRecordFragmentAdapter pagerAdapter;
    private ImageView closeButton;
    private int dissectType;
    private ImageView backgroundView;
    private View rootView;

    /**
     * Needs bindViews to have run first, because setupPager uses tabLayout and viewPager. With no
     * arguments, dissectType keeps its default of 0, which is TYPE_REFINING.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dissectType = arguments.getInt(ARG_DISSECT_TYPE, TYPE_REFINING);
        }
        tabTitles = new ArrayList<>();
        // Titles and fragments must stay in the same order, since tab i is labelled tabTitles[i]
        // and shows fragments[i].
        tabTitles.add(getString(R.string.gift_refining_and_record));
        tabTitles.add(getString(R.string.gift_dissect_and_record));
        fragments = new ArrayList<>();
        fragments.add(RefiningRecordListFragment.newInstance(TYPE_REFINING));
        fragments.add(RefiningRecordListFragment.newInstance(TYPE_DISSECT));
        setupPager();
    }

    private void setupPager() {
        // The null guard makes the pager and tab setup run at most once per fragment instance.
        if (pagerAdapter == null) {
            pagerAdapter = new RefiningRecordFragmentAdapter(this, fragments);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager, tabTitles);
            // Custom tab layouts can only be applied after setupWithViewPager has created the
            // tabs; updateTabViews then redraws them.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tabView = tabLayout.getTabAt(i);
                if (tabView != null) {
                    tabView.setCustomLayout(R.layout.tab_refining_dissect_text);
                }
            }
            tabLayout.updateTabViews();
            ViewPager2TabScaler pageTransformer = new ViewPager2TabScaler(tabLayout, viewPager);
            pageTransformer.setTabScale(0.1f);
            viewPager.setPageTransformer(pageTransformer);
            // Any type other than TYPE_REFINING opens the dissect page; for example, a value of 5
            // still selects page 1.
            if (dissectType == TYPE_REFINING) {
                viewPager.setCurrentItem(TYPE_REFINING);
            } else {
                viewPager.setCurrentItem(TYPE_DISSECT);
            }
        }
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // Swiping is disabled, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.setRoundIndicatorRadius();
        closeButton = view.findViewById(R.id.gift_refining_record_cha);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // once the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        backgroundView = view.findViewById(R.id.gift_refining_record_bg);
    }

    public static GiftRefineDissectRecordFragment newInstance(int dissectType) {
        GiftRefineDissectRecordFragment fragment = new GiftRefineDissectRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DISSECT_TYPE, dissectType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The old instance is removed and the new one added in the same transaction, so this method
     * never leaves two instances attached under TAG. commitAllowingStateLoss lets the call go
     * through even after state is saved, but the transaction may be lost if the host is restored.
     */
    public static void show(FragmentManager fm, int dissectType) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        GiftRefineDissectRecordFragment fragment = newInstance(dissectType);
        ft.add(fragment, TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public String getCurrentPageId() {
        return getPageName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity context = getActivity();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null && context != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Window attributes are edited on a copy from getAttributes and only take effect when
            // setAttributes is called below.
            lp.windowAnimations = R.style.dialog_style;
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setDimAmount(0.8f);
            dialogWindow.setAttributes(lp);
        }
        // With cancelling off, neither the back key nor a tap outside closes the dialog; the close
        // button does.
        setCancelable(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_gift_refining_record, container, false);
        bindViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the drawable on destroy drops the view's reference to the background image.
        if (backgroundView != null) {
            backgroundView.setImageDrawable(null);
        }
    }

    @Override
    protected GiftRefineDissectPresenter createPresenter() {
        return new GiftRefineDissectPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
