package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Example use:
 *
 * <pre>
 * <code>
 * LayoutLevelCenterPrivilegeContainerBinding binding = LayoutLevelCenterPrivilegeContainerBinding.inflate(layoutInflater);
 * // Retrieve the typed root view
 * LinearLayout rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutLevelCenterPrivilegeContainerBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. It is never another type, because bind casts the root to
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootLayout;

    /**
     * Field names differ from their IDs: privilegeContainer is found under privilage_container,
     * privilegeDesc under privilage_des and reachTopLayout under privliage_reach_top. Search by ID
     * when tracing a field back to the layout.
     */
    @NonNull public final LinearLayout privilegeContainer;

    @NonNull public final LinearLayout privilegeDesc;

    @NonNull public final LinearLayout reachTopLayout;

    /**
     * Three numbered groups follow, each with a layout, icon, title and text. Groups 1 to 3 are
     * bound the same way, and none is optional.
     */
    @NonNull public final LinearLayout levelLayout1;

    @NonNull public final ImageView levelIcon1;

    @NonNull public final TextView levelTitle1;

    @NonNull public final TextView levelText1;

    @NonNull public final LinearLayout levelLayout2;

    @NonNull public final ImageView levelIcon2;

    @NonNull public final TextView levelTitle2;

    @NonNull public final TextView levelText2;

    @NonNull public final LinearLayout levelLayout3;

    @NonNull public final ImageView levelIcon3;

    @NonNull public final TextView levelTitle3;

    @NonNull public final TextView levelText3;

    @NonNull public final TextView privilegeMoreText;

    /**
     * Bound from rc_privilege. Adapter and layout manager are left to the caller; binding only
     * finds the view.
     */
    @NonNull public final RecyclerView privilegeRecycler;

    @NonNull public final TextView reachTopText;

    /**
     * Private, so only bind creates instances, with all nineteen children already found and
     * non-null. Argument order must match the field order here, because most parameters share a
     * type and a swap would still compile.
     */
    private LayoutLevelCenterPrivilegeContainerBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout privilegeContainer, @NonNull LinearLayout privilegeDesc,
            @NonNull LinearLayout reachTopLayout, @NonNull LinearLayout levelLayout1,
            @NonNull ImageView levelIcon1, @NonNull TextView levelTitle1,
            @NonNull TextView levelText1, @NonNull LinearLayout levelLayout2,
            @NonNull ImageView levelIcon2, @NonNull TextView levelTitle2,
            @NonNull TextView levelText2, @NonNull LinearLayout levelLayout3,
            @NonNull ImageView levelIcon3, @NonNull TextView levelTitle3,
            @NonNull TextView levelText3, @NonNull TextView privilegeMoreText,
            @NonNull RecyclerView privilegeRecycler, @NonNull TextView reachTopText) {
        this.rootLayout = rootLayout;
        this.privilegeContainer = privilegeContainer;
        this.privilegeDesc = privilegeDesc;
        this.reachTopLayout = reachTopLayout;
        this.levelLayout1 = levelLayout1;
        this.levelIcon1 = levelIcon1;
        this.levelTitle1 = levelTitle1;
        this.levelText1 = levelText1;
        this.levelLayout2 = levelLayout2;
        this.levelIcon2 = levelIcon2;
        this.levelTitle2 = levelTitle2;
        this.levelText2 = levelText2;
        this.levelLayout3 = levelLayout3;
        this.levelIcon3 = levelIcon3;
        this.levelTitle3 = levelTitle3;
        this.levelText3 = levelText3;
        this.privilegeMoreText = privilegeMoreText;
        this.privilegeRecycler = privilegeRecycler;
        this.reachTopText = reachTopText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new {@link LayoutLevelCenterPrivilegeContainerBinding} instance from
     * the specified {@link LayoutInflater} without attaching it to a
     * view hierarchy. Calls {@link #inflate(LayoutInflater, ViewGroup, boolean)
     * inflate(inflater, null, false)} to inflate the layout resource.
     *
     * @param inflater The LayoutInflater to use when inflating the view binding.
     * @return The new instance of LayoutLevelCenterPrivilegeContainerBinding for the inflated layout
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeContainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link LayoutLevelCenterPrivilegeContainerBinding} instance from
     * the specified {@link LayoutInflater} and attaches it to the
     * view hierarchy of the specified {@code parent} if {@code attachToParent}
     * is {@code true}.
     *
     * @param inflater The LayoutInflater to use when inflating the view binding.
     * @param parent The view hierarchy to try to attach the inflated layout to.
     * @param attachToParent Whether to attempt to attach the inflated layout to the
     *     specified {@code parent}.
     * @return The new instance of LayoutLevelCenterPrivilegeContainerBinding for the inflated layout
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but does not attach. The returned root is the
        // layout's own top view, not parent.
        View root =
                inflater.inflate(R.layout.layout_level_center_privilege_container, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified {@code rootView} into a new instance of
     * the {@link LayoutLevelCenterPrivilegeContainerBinding} class.
     *
     * @param rootView The view hierarchy to bind
     * @return The new instance of LayoutLevelCenterPrivilegeContainerBinding for the provided {@code rootView}
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeContainerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // On each failed lookup the break leaves id holding the ID that was not found. Lookups
        // follow alphabetical ID order, not field order: iv_lv_* come before layout_lv_* and
        // title_lv* before tv_lv_*. So when several views are missing, the alphabetically first ID
        // is the one reported.
        missingId: {
            id = R.id.iv_lv_1;
            ImageView levelIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_lv_2;
            ImageView levelIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_lv_3;
            ImageView levelIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon3 == null) {
                break missingId;
            }

            id = R.id.layout_lv_1;
            LinearLayout levelLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout1 == null) {
                break missingId;
            }

            id = R.id.layout_lv_2;
            LinearLayout levelLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout2 == null) {
                break missingId;
            }

            id = R.id.layout_lv_3;
            LinearLayout levelLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout3 == null) {
                break missingId;
            }

            id = R.id.privilage_container;
            LinearLayout privilegeContainer = ViewBindings.findChildViewById(rootView, id);
            if (privilegeContainer == null) {
                break missingId;
            }

            id = R.id.privilage_des;
            LinearLayout privilegeDesc = ViewBindings.findChildViewById(rootView, id);
            if (privilegeDesc == null) {
                break missingId;
            }

            id = R.id.privilage_more_tv;
            TextView privilegeMoreText = ViewBindings.findChildViewById(rootView, id);
            if (privilegeMoreText == null) {
                break missingId;
            }

            id = R.id.privliage_reach_top;
            LinearLayout reachTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (reachTopLayout == null) {
                break missingId;
            }

            // Typed as RecyclerView. A view with this ID of another type fails with
            // ClassCastException at this assignment rather than through the missing-ID path.
            id = R.id.rc_privilege;
            RecyclerView privilegeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (privilegeRecycler == null) {
                break missingId;
            }

            id = R.id.reach_top_text;
            TextView reachTopText = ViewBindings.findChildViewById(rootView, id);
            if (reachTopText == null) {
                break missingId;
            }

            id = R.id.title_lv1;
            TextView levelTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (levelTitle1 == null) {
                break missingId;
            }

            id = R.id.title_lv2;
            TextView levelTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (levelTitle2 == null) {
                break missingId;
            }

            id = R.id.title_lv3;
            TextView levelTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (levelTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_lv_1;
            TextView levelText1 = ViewBindings.findChildViewById(rootView, id);
            if (levelText1 == null) {
                break missingId;
            }

            id = R.id.tv_lv_2;
            TextView levelText2 = ViewBindings.findChildViewById(rootView, id);
            if (levelText2 == null) {
                break missingId;
            }

            id = R.id.tv_lv_3;
            TextView levelText3 = ViewBindings.findChildViewById(rootView, id);
            if (levelText3 == null) {
                break missingId;
            }

            // Cast requires the root to be a LinearLayout. Arguments are ordered by field, not by
            // lookup, so any new view must be added in both places.
            return new LayoutLevelCenterPrivilegeContainerBinding((LinearLayout) rootView,
                    privilegeContainer, privilegeDesc, reachTopLayout, levelLayout1, levelIcon1,
                    levelTitle1, levelText1, levelLayout2, levelIcon2, levelTitle2, levelText2,
                    levelLayout3, levelIcon3, levelTitle3, levelText3, privilegeMoreText,
                    privilegeRecycler, reachTopText);
        }
        // Reached only through a break. Only the first missing view is named, so a layout missing
        // several views needs repeated runs to find them all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
