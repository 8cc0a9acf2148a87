/*
 * Shows a dialog anchored to the bottom of the screen; its content area shows one page at a time
 * from a stack of BasePkPage objects. openPage pushes a page and displays its view;
 * onCloseRequested pops the top page and displays the one beneath. Each page gets onShow when
 * displayed and onHide when popped. The static savedStackSize carries the stack depth from
 * onDestroyView to the next onCreateView. When that depth is above 1, onCreateView rebuilds a
 * two-page stack: a settings page under a PkSettingFragment chosen by the stored pattern.
 */
package com.solrino.room.pk.setting;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkSettings;

import app.appinit.AppResources;

import java.util.Stack;

public class PkSettingsFragment extends DialogFragment implements PageListener {
    public static final String TAG = "Android_PkSettingsFragment";
    /**
     * Shared by all instances; holds the stack depth from the last destroyed view, except that a
     * depth of 3 is stored as 0.
     */
    public static int savedStackSize = 0;

    private RelativeLayout contentLayout;
    /**
     * The top of the stack is the page on screen; openPage keeps any page from appearing twice.
     */
    private Stack<BasePkPage> pageStack = new Stack<>();

    private Animator createSlideInAnimator(LayoutTransition transition) {
        DisplayMetrics metrics = AppResources.getInstance().getContext().getResources().getDisplayMetrics();
        int pageWidth = metrics.widthPixels;

        // The target is null because LayoutTransition sets each appearing child as the target; the
        // child slides in from one screen width to the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, "translationX", -pageWidth, 0f);
        // The duration is read from the transition when the animator is built, before onCreateView
        // sets APPEARING to 50 ms.
        animator.setDuration(transition.getDuration(LayoutTransition.APPEARING));
        return animator;
    }

    public static void showFragment(FragmentActivity activity) {
        PkSettingsFragment.showFragmentWithArgs(activity, null);
    }

    public static void showFragmentWithArgs(FragmentActivity activity, @Nullable Bundle argments) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Any earlier fragment with the same tag is removed before the new one is added under
        // that tag.
        Fragment prev = fm.findFragmentByTag("PkSettingsFragment");
        if (prev != null) {
            ft.remove(prev);
        }

        Fragment newFragment = new PkSettingsFragment();
        if (argments != null) {
            newFragment.setArguments(argments);
        }

        ft.add(newFragment, "PkSettingsFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, but then the transaction is not restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void openPage(BasePkPage pkPage) {
        // Opening a page that is already on the stack does nothing, so a page is never pushed
        // twice.
        if (pageStack.contains(pkPage)) {
            return;
        }

        pageStack.add(pkPage);

        // Only the new page's view stays in the content area; pages lower in the stack stay on the
        // stack, but their views are no longer shown.
        this.contentLayout.removeAllViews();

        View contentView = pkPage.getView();
        // A page view may still be in a parent from an earlier display, and a view can have only
        // one parent, so it is removed first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(contentView, layoutParams);

        pkPage.onShow();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = this.getDialog().getWindow();
        if (null != window) {
            // Pins the dialog to the bottom at full width, with a 0.3 dim behind it.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_pk_settings, container, false);

        // animation between pages
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, createSlideInAnimator(transition));
        transition.setDuration(LayoutTransition.APPEARING, 50);
        this.contentLayout.setLayoutTransition(transition);

        // With a saved depth above 1, the settings page is pushed without its view being added,
        // and a PkSettingFragment is opened over it; closing that page then shows settings again.
        if (PkSettingsFragment.savedStackSize > 1) {
            PkSettingsPage settingsPage = new PkSettingsPage(this.getContext(), this, R.layout.fragment_sub_page_pk_setting);
            settingsPage.onShow();
            pageStack.add(settingsPage);

            // set layout
            DataPkSettings settings = GsonUtil.fromJson(SpUtils.get(this.getContext(), "PrefsPkSettings", ""), DataPkSettings.class);
            int pkSettingLayout = R.layout.fragment_pk_setting_two_random_pk;
            // The exact layout is chosen only when the second pattern entry exists and reports
            // isDefaultX.
            if (settings != null && settings.getPattern() != null
                    && settings.getPattern().get(1) != null && settings.getPattern().get(1).isDefaultX()) {
                pkSettingLayout = R.layout.fragment_pk_setting_two_exactly_pk;
            }

            PkSettingFragment fragment = new PkSettingFragment(this.getContext(), this, pkSettingLayout);
            openPage(fragment);
        } else {
            PkSettingsPage settingsPage = new PkSettingsPage(this.getContext(), this, R.layout.fragment_sub_page_pk_setting);
            openPage(settingsPage);
        }

        return this.contentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Example: closing with one page stores 1, and the next open shows settings alone; two
        // pages store 2 and trigger the rebuild; three pages store 0.
        PkSettingsFragment.savedStackSize = pageStack.size();
        if (PkSettingsFragment.savedStackSize == 3) {
            PkSettingsFragment.savedStackSize = 0;
        }

        // Pops every page and calls onHide on each; a null entry at the top stops the loop and
        // stays on the stack with everything beneath it.
        while (!pageStack.empty()) {
            BasePkPage pkPage = pageStack.peek();
            if (null == pkPage) {
                break;
            }

            pkPage = pageStack.pop();
            if (null != pkPage) {
                pkPage.onHide();
            }
        }
    }

    @Override
    public void onCloseRequested() {
        if (pageStack.empty()) {
            return;
        }

        BasePkPage pkPage = pageStack.pop();
        if (null != pkPage) {
            pkPage.onHide();
        }

        // When the popped page was the last one, nothing is shown in its place and the content
        // area keeps its current views.
        if (pageStack.empty()) {
            return;
        }

        pkPage = pageStack.peek();
        if (null == pkPage) {
            return;
        }

        // Does the same work as openPage but pushes nothing, because the page is already on the
        // stack.
        this.contentLayout.removeAllViews();

        View contentView = pkPage.getView();
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(contentView, layoutParams);

        pkPage.onShow();
    }
}
