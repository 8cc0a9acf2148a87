/*
 * Wraps the level-center fragment layout so code can reach its sixteen child views through typed
 * final fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.fragment_level_center and pass its root to bind. bind finds every child by id and hands
 * them, with the root, to the private constructor. A binding is created only when all sixteen
 * views are found, so every field is non-null once construction finishes. Callers keep the binding
 * and reach the tree through getRoot.
 */
package person.binding;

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

/**
 * Holds references only: it keeps neither the LayoutInflater nor the parent, and it adds no
 * behaviour to the views it stores.
 */
public final class FragmentLevelCenterBinding implements ViewBinding {
    /**
     * The inflated top view, kept private and reached through getRoot; bind casts it to
     * RelativeLayout, so the layout's top element must be one.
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

    @NonNull
    public final ExpGiftPackView viewUserExpGiftPack;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor just stores the references.
     */
    private FragmentLevelCenterBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout levelCenterItemView, @NonNull TitleBar levelCenterTitle,
            @NonNull FrameLayout levelCenterVipView, @NonNull TextView meLevelCenter,
            @NonNull View meLevelCenterDivider, @NonNull View miniPlaySpace,
            @NonNull View privilageDiv, @NonNull UxinNestedScrollView scrollView,
            @NonNull LinearLayout taskExperienceLayout,
            @NonNull LinearLayout taskExperienceLayoutDes,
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
     * Returns the stored root as its concrete RelativeLayout type, narrowing the View return type
     * declared by the ViewBinding interface.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from that parent without adding it yet, so the root's own layout attributes still
        // apply when addView runs below.
        View root = inflater.inflate(R.layout.fragment_level_center, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the lookups search the same tree either way.
        return bind(root);
    }

    @NonNull
    public static FragmentLevelCenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step writes its id into the shared variable before searching. At a break that
        // variable therefore names exactly the view that failed. For example, if
        // level_center_item_view and level_center_title are found but level_center_vip_view is
        // not, id holds R.id.level_center_vip_view and the later views are never searched.
        missingId: {
            id = R.id.level_center_item_view;
            // findChildViewById searches under rootView and its generic result is assigned to the
            // declared type, so a view of another class under this id throws ClassCastException
            // here instead of being reported as missing.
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

            // Reached only when all sixteen lookups succeed; the cast requires the layout's root
            // to be a RelativeLayout.
            return new FragmentLevelCenterBinding((RelativeLayout) rootView, levelCenterItemView,
                    levelCenterTitle, levelCenterVipView, meLevelCenter, meLevelCenterDivider,
                    miniPlaySpace, privilageDiv, scrollView, taskExperienceLayout,
                    taskExperienceLayoutDes, taskExperienceLayoutDiv, taskNewUserLayout,
                    taskNewUserLayoutDes, todayExpValue, tvExpTips, viewUserExpGiftPack);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view, for example ending in id/level_center_vip_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
