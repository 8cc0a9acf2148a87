/*
 * Wraps the inflated level-center layout, whose root is a RelativeLayout, and keeps direct
 * references to sixteen of its descendant views so callers can use them without repeated lookups.
 * Both inflate overloads only create the root view and then hand it to bind. bind resolves every
 * child by id in a fixed order and is the only place an instance is constructed. As a result, a
 * binding either exists with all sixteen views present or bind throws and no binding is returned.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.view.ExpGiftPackView;
import com.solrino.ui.scrollview.UxinNestedScrollView;

public final class FragmentLevelCenterBinding implements ViewBinding {
    /**
     * The root of the inflated hierarchy, reachable only through getRoot. bind fills it by casting
     * the view it receives, so the layout's root must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout levelCenterItemView;

    @NonNull
    public final TitleBar levelCenterTitle;

    @NonNull
    public final FrameLayout levelCenterVipView;

    @NonNull
    public final TextView meLevelCenter;

    @NonNull
    public final View meLevelCenterDivider;

    @NonNull
    public final View miniPlaySpace;

    @NonNull
    public final View privilageDiv;

    @NonNull
    public final UxinNestedScrollView scrollView;

    @NonNull
    public final LinearLayout taskExperienceLayout;

    @NonNull
    public final LinearLayout taskExperienceLayoutDes;

    @NonNull
    public final View taskExperienceLayoutDiv;

    @NonNull
    public final LinearLayout taskNewUserLayout;

    @NonNull
    public final LinearLayout taskNewUserLayoutDes;

    @NonNull
    public final TextView todayExpValue;

    @NonNull
    public final TextView tvExpTips;

    /**
     * Holds the view found under view_user_exp_gift_pack. It is the last lookup in bind, so its
     * absence is reported only when every earlier view was found.
     */
    @NonNull
    public final ExpGiftPackView viewUserExpGiftPack;

    /**
     * Private, so instances come only from bind, which passes each argument after checking that it
     * is non-null.
     */
    private FragmentLevelCenterBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout levelCenterItemView, @NonNull TitleBar levelCenterTitle,
            @NonNull FrameLayout levelCenterVipView, @NonNull TextView meLevelCenter,
            @NonNull View meLevelCenterDivider, @NonNull View miniPlaySpace,
            @NonNull View privilageDiv, @NonNull UxinNestedScrollView scrollView,
            @NonNull LinearLayout taskExperienceLayout, @NonNull LinearLayout taskExperienceLayoutDes,
            @NonNull View taskExperienceLayoutDiv, @NonNull LinearLayout taskNewUserLayout,
            @NonNull LinearLayout taskNewUserLayoutDes, @NonNull TextView todayExpValue,
            @NonNull TextView tvExpTips, @NonNull ExpGiftPackView viewUserExpGiftPack) {
        this.rootView = rootView;
        this.levelCenterItemView = levelCenterItemView;
        this.levelCenterTitle = levelCenterTitle;
        this.levelCenterVipView = levelCenterVipView;
        this.meLevelCenter = meLevelCenter;
        this.meLevelCenterDivider = meLevelCenterDivider;
        this.miniPlaySpace = miniPlaySpace;
        this.privilageDiv = privilageDiv;
        this.scrollView = scrollView;
        this.taskExperienceLayout = taskExperienceLayout;
        this.taskExperienceLayoutDes = taskExperienceLayoutDes;
        this.taskExperienceLayoutDiv = taskExperienceLayoutDiv;
        this.taskNewUserLayout = taskNewUserLayout;
        this.taskNewUserLayoutDes = taskNewUserLayoutDes;
        this.todayExpValue = todayExpValue;
        this.tvExpTips = tvExpTips;
        this.viewUserExpGiftPack = viewUserExpGiftPack;
    }

    /**
     * Satisfies ViewBinding by returning the exact view that bind was given, narrowed to
     * RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container; whoever later adds it to one supplies them.
     */
    @NonNull
    public static FragmentLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build layout parameters for the root.
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root. With attach
        // true it would return the parent instead, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_level_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a missing view raises the same exception whether the
        // layout was inflated here or elsewhere.
        return bind(root);
    }

    /**
     * Before each of the sixteen lookups, the id is stored in id, so whichever check fails leaves
     * its own id behind for the error message.
     */
    @NonNull
    public static FragmentLevelCenterBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        // The labeled block lets any null check jump past the constructor call to the error path.
        // The code after the block therefore runs only when a view is missing, because a
        // successful pass returns from inside the block.
        missingId: {
            // Lookup order decides which id is reported. For example, if both
            // level_center_item_view and tv_exp_tips are absent, this first check breaks out with
            // id still equal to R.id.level_center_item_view, so only that name appears in the
            // exception.
            id = R.id.level_center_item_view;
            FrameLayout levelCenterItemView = ViewBindings.findChildViewById(rootView, id);
            if (levelCenterItemView == null) {
                break missingId;
            }

            id = R.id.level_center_title;
            TitleBar levelCenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (levelCenterTitle == null) {
                break missingId;
            }

            id = R.id.level_center_vip_view;
            FrameLayout levelCenterVipView = ViewBindings.findChildViewById(rootView, id);
            if (levelCenterVipView == null) {
                break missingId;
            }

            id = R.id.me_level_center;
            TextView meLevelCenter = ViewBindings.findChildViewById(rootView, id);
            if (meLevelCenter == null) {
                break missingId;
            }

            id = R.id.me_level_center_divider;
            View meLevelCenterDivider = ViewBindings.findChildViewById(rootView, id);
            if (meLevelCenterDivider == null) {
                break missingId;
            }

            id = R.id.mini_play_space;
            View miniPlaySpace = ViewBindings.findChildViewById(rootView, id);
            if (miniPlaySpace == null) {
                break missingId;
            }

            id = R.id.privilage_div;
            View privilageDiv = ViewBindings.findChildViewById(rootView, id);
            if (privilageDiv == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // The declared type is enforced at this assignment. A view with id scroll_view of
            // another class raises ClassCastException here instead of taking the missing-view
            // path.
            UxinNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.task_experience_layout;
            LinearLayout taskExperienceLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskExperienceLayout == null) {
                break missingId;
            }

            id = R.id.task_experience_layout_des;
            LinearLayout taskExperienceLayoutDes = ViewBindings.findChildViewById(rootView, id);
            if (taskExperienceLayoutDes == null) {
                break missingId;
            }

            id = R.id.task_experience_layout_div;
            View taskExperienceLayoutDiv = ViewBindings.findChildViewById(rootView, id);
            if (taskExperienceLayoutDiv == null) {
                break missingId;
            }

            id = R.id.task_new_user_layout;
            LinearLayout taskNewUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskNewUserLayout == null) {
                break missingId;
            }

            id = R.id.task_new_user_layout_des;
            LinearLayout taskNewUserLayoutDes = ViewBindings.findChildViewById(rootView, id);
            if (taskNewUserLayoutDes == null) {
                break missingId;
            }

            id = R.id.today_exp_value;
            TextView todayExpValue = ViewBindings.findChildViewById(rootView, id);
            if (todayExpValue == null) {
                break missingId;
            }

            id = R.id.tv_exp_tips;
            TextView tvExpTips = ViewBindings.findChildViewById(rootView, id);
            if (tvExpTips == null) {
                break missingId;
            }

            id = R.id.view_user_exp_gift_pack;
            ExpGiftPackView viewUserExpGiftPack = ViewBindings.findChildViewById(rootView, id);
            if (viewUserExpGiftPack == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups succeed. A root of another
            // type therefore raises ClassCastException here, not the missing-view exception, even
            // when every child exists.
            return new FragmentLevelCenterBinding((RelativeLayout) rootView, levelCenterItemView,
                    levelCenterTitle, levelCenterVipView, meLevelCenter, meLevelCenterDivider,
                    miniPlaySpace, privilageDiv, scrollView, taskExperienceLayout,
                    taskExperienceLayoutDes, taskExperienceLayoutDiv, taskNewUserLayout,
                    taskNewUserLayoutDes, todayExpValue, tvExpTips, viewUserExpGiftPack);
        }
        // getResourceName turns the numeric id back into its full name, such as
        // package:id/tv_exp_tips when the tvExpTips check failed, which keeps the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind, so a broken
        // layout fails at bind time rather than later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
