/*
 * Gives typed access to the views of the layout_personal_list screen under a ConstraintLayout
 * root, including several custom personal-center views. inflate creates the layout unattached,
 * optionally adds it to a parent, and passes its root to bind. bind looks up eleven children by id
 * in a fixed order and also exposes the root itself a second time as rootLayout. A missing child
 * stops the lookups and raises an exception naming that id, so a returned binding has every field
 * set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme;
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme;
import com.solrino.person.personal.view.PersonalBottomMenuView;
import com.solrino.person.personal.view.PersonalCenterView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;

/**
 * ViewBinding for layout_personal_list.xml.
 */
public final class LayoutPersonalListBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same instance as rootLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final AppCompatImageView ivPersonalBgMaskDecor;

    @NonNull
    public final PersonalBottomMenuView personalBottomMenuView;

    @NonNull
    public final PersonalCenterView personalCenterView;

    @NonNull
    public final PersonalEarningsViewTheme personalEarningsView;

    /**
     * Filled from the view with id personal_gift_wall_view, not from an id matching this field's
     * name, so search for that id when tracing this view in the layout.
     */
    @NonNull
    public final PersonalPrinoLiaView personalPrinoLiaView;

    @NonNull
    public final PersonalInfoCardViewTheme personalInfoCardView;

    /**
     * Not a child view: bind assigns the root view itself here, so rootLayout and getRoot() are
     * the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PersonalMemberViewTheme personalMemberView;

    @NonNull
    public final PersonalQuickLaneViewTheme personalQuickLaneView;

    @NonNull
    public final View viewMineBg;

    @NonNull
    public final View viewSpace;

    private LayoutPersonalListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flAd,
            @NonNull AppCompatImageView ivPersonalBgMaskDecor,
            @NonNull PersonalBottomMenuView personalBottomMenuView,
            @NonNull PersonalCenterView personalCenterView,
            @NonNull PersonalEarningsViewTheme personalEarningsView,
            @NonNull PersonalPrinoLiaView personalPrinoLiaView,
            @NonNull PersonalInfoCardViewTheme personalInfoCardView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull PersonalMemberViewTheme personalMemberView,
            @NonNull PersonalQuickLaneViewTheme personalQuickLaneView, @NonNull View viewMineBg,
            @NonNull View viewSpace) {
        this.root = root;
        this.flAd = flAd;
        this.ivPersonalBgMaskDecor = ivPersonalBgMaskDecor;
        this.personalBottomMenuView = personalBottomMenuView;
        this.personalCenterView = personalCenterView;
        this.personalEarningsView = personalEarningsView;
        this.personalPrinoLiaView = personalPrinoLiaView;
        this.personalInfoCardView = personalInfoCardView;
        this.rootLayout = rootLayout;
        this.personalMemberView = personalMemberView;
        this.personalQuickLaneView = personalQuickLaneView;
        this.viewMineBg = viewMineBg;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutPersonalListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out with id set to the failing resource, and success returns
        // inside the block. The order decides which id is reported: if both fl_ad and view_space
        // are missing, the message names fl_ad.
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.iv_personal_bg_mask_decor;
            AppCompatImageView ivPersonalBgMaskDecor = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalBgMaskDecor == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase and snake_case names, and each lookup uses its
            // exact name, so an id renamed in the layout must be renamed here too.
            id = R.id.personalBottomMenuView;
            PersonalBottomMenuView personalBottomMenuView = ViewBindings.findChildViewById(rootView, id);
            if (personalBottomMenuView == null) {
                break missingId;
            }

            id = R.id.personal_center_view;
            PersonalCenterView personalCenterView = ViewBindings.findChildViewById(rootView, id);
            if (personalCenterView == null) {
                break missingId;
            }

            id = R.id.personalEarningsView;
            PersonalEarningsViewTheme personalEarningsView = ViewBindings.findChildViewById(rootView, id);
            if (personalEarningsView == null) {
                break missingId;
            }

            // This id does not follow the field name; the view found here is stored as
            // personalPrinoLiaView.
            id = R.id.personal_gift_wall_view;
            PersonalPrinoLiaView personalPrinoLiaView = ViewBindings.findChildViewById(rootView, id);
            if (personalPrinoLiaView == null) {
                break missingId;
            }

            id = R.id.personalInfoCardView;
            PersonalInfoCardViewTheme personalInfoCardView = ViewBindings.findChildViewById(rootView, id);
            if (personalInfoCardView == null) {
                break missingId;
            }

            // The root cast needs no lookup, so id is not reassigned. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining four lookups
            // run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.personalMemberView;
            PersonalMemberViewTheme personalMemberView = ViewBindings.findChildViewById(rootView, id);
            if (personalMemberView == null) {
                break missingId;
            }

            id = R.id.personalQuickLaneView;
            PersonalQuickLaneViewTheme personalQuickLaneView = ViewBindings.findChildViewById(rootView, id);
            if (personalQuickLaneView == null) {
                break missingId;
            }

            id = R.id.view_mine_bg;
            View viewMineBg = ViewBindings.findChildViewById(rootView, id);
            if (viewMineBg == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it and rootLayout reference one object.
            return new LayoutPersonalListBinding((ConstraintLayout) rootView, flAd, ivPersonalBgMaskDecor, personalBottomMenuView, personalCenterView, personalEarningsView, personalPrinoLiaView, personalInfoCardView, rootLayout, personalMemberView, personalQuickLaneView, viewMineBg, viewSpace);
        }
        // Reached only from a break, so id always holds the lookup that failed; getResourceName
        // converts it to its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPersonalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind needs; a
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_personal_list, parent, false);
        // Adding happens after inflation, so parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
