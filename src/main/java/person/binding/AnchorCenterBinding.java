/*
 * Binds the anchor-center views to typed fields: nine AppCompatTextViews, a ConstraintLayout Group
 * and two plain Views. Unlike the other bindings here, inflate adds the layout's views straight
 * into the caller's parent and binds against that parent. The binding's root is therefore the
 * parent itself rather than a view of its own. bind looks up every ID in a fixed order, throws on
 * the first one it cannot find, and otherwise builds an immutable holder.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Binding for {@code layout_person_anchor_center.xml}.
 */
public final class AnchorCenterBinding implements ViewBinding {
    /**
     * Typed as plain View because bind never casts it; when built through inflate it is the parent
     * that received the inflated views.
     */
    @NonNull
    private final View rootView;

    /** {@code R.id.group_anchor_views} */
    @NonNull
    public final Group anchorGroup;

    /** {@code R.id.iv_anchor_live_status} */
    @NonNull
    public final AppCompatTextView liveStatusIcon;

    /** {@code R.id.tv_anchor_center} */
    @NonNull
    public final AppCompatTextView centerText;

    /** {@code R.id.tv_anchor_day} */
    @NonNull
    public final AppCompatTextView dayText;

    /** {@code R.id.tv_anchor_day_num} */
    @NonNull
    public final AppCompatTextView dayNumText;

    /** {@code R.id.tv_anchor_detail} */
    @NonNull
    public final AppCompatTextView detailText;

    /** {@code R.id.tv_anchor_diamond} */
    @NonNull
    public final AppCompatTextView diamondText;

    /** {@code R.id.tv_anchor_diamond_num} */
    @NonNull
    public final AppCompatTextView diamondNumText;

    /** {@code R.id.tv_anchor_watch} */
    @NonNull
    public final AppCompatTextView watchText;

    /** {@code R.id.tv_anchor_watch_num} */
    @NonNull
    public final AppCompatTextView watchNumText;

    /** {@code R.id.view_anchor_container} */
    @NonNull
    public final View anchorContainer;

    /** {@code R.id.view_center} */
    @NonNull
    public final View centerView;

    /**
     * Private; only bind calls it, after all twelve lookups have returned non-null views.
     */
    private AnchorCenterBinding(@NonNull View rootView, @NonNull Group anchorGroup,
            @NonNull AppCompatTextView liveStatusIcon, @NonNull AppCompatTextView centerText,
            @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView dayNumText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView diamondText,
            @NonNull AppCompatTextView diamondNumText, @NonNull AppCompatTextView watchText,
            @NonNull AppCompatTextView watchNumText, @NonNull View anchorContainer,
            @NonNull View centerView) {
        this.rootView = rootView;
        this.anchorGroup = anchorGroup;
        this.liveStatusIcon = liveStatusIcon;
        this.centerText = centerText;
        this.dayText = dayText;
        this.dayNumText = dayNumText;
        this.detailText = detailText;
        this.diamondText = diamondText;
        this.diamondNumText = diamondNumText;
        this.watchText = watchText;
        this.watchNumText = watchNumText;
        this.anchorContainer = anchorContainer;
        this.centerView = centerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this returns the caller's parent, which may hold views besides this
        // layout's.
        return rootView;
    }

    @NonNull
    public static AnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Gives a NullPointerException with message "parent" up front, because inflating into the
        // parent and binding against it cannot work without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the layout's views to parent.
        // The returned view is ignored because bind searches parent directly.
        inflater.inflate(R.layout.layout_person_anchor_center, parent);
        return bind(parent);
    }

    @NonNull
    public static AnchorCenterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves the block, id names the view that
        // was not found. Later IDs are never tried.
        missingId: {
            id = R.id.group_anchor_views;
            // findChildViewById is generic, so the target type comes from this declaration. A view
            // of another class under this ID fails here with ClassCastException, not with the
            // missing-ID error.
            Group anchorGroup = ViewBindings.findChildViewById(rootView, id);
            if (anchorGroup == null) {
                break missingId;
            }

            id = R.id.iv_anchor_live_status;
            AppCompatTextView liveStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveStatusIcon == null) {
                break missingId;
            }

            id = R.id.tv_anchor_center;
            AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_day;
            AppCompatTextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_day_num;
            AppCompatTextView dayNumText = ViewBindings.findChildViewById(rootView, id);
            if (dayNumText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_detail;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_diamond;
            AppCompatTextView diamondText = ViewBindings.findChildViewById(rootView, id);
            if (diamondText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_diamond_num;
            AppCompatTextView diamondNumText = ViewBindings.findChildViewById(rootView, id);
            if (diamondNumText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_watch;
            AppCompatTextView watchText = ViewBindings.findChildViewById(rootView, id);
            if (watchText == null) {
                break missingId;
            }

            id = R.id.tv_anchor_watch_num;
            AppCompatTextView watchNumText = ViewBindings.findChildViewById(rootView, id);
            if (watchNumText == null) {
                break missingId;
            }

            id = R.id.view_anchor_container;
            View anchorContainer = ViewBindings.findChildViewById(rootView, id);
            if (anchorContainer == null) {
                break missingId;
            }

            id = R.id.view_center;
            View centerView = ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            // rootView is passed uncast, so any View is accepted as the root, including a parent
            // holding other children.
            return new AnchorCenterBinding(rootView, anchorGroup, liveStatusIcon, centerText, dayText,
                    dayNumText, detailText, diamondText, diamondNumText, watchText, watchNumText,
                    anchorContainer, centerView);
        }
        // Example: if every view up to tv_anchor_watch_num is found but view_anchor_container is
        // absent, id still holds R.id.view_anchor_container. The message then ends with
        // ...:id/view_anchor_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
