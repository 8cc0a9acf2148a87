/*
 * Binds a list item layout, holding a flexbox view, two shapeable images, a Space and four text
 * views, to typed fields. Each inflate overload passes the new tree to bind. bind looks up eight
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * When all eight are found, the private constructor stores them with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.view.VoiceFlexboxLayoutView;

public final class VoiceDiscoverItemRadioListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as VoiceFlexboxLayoutView, so the layout must declare that class under
     * R.id.flexbox_layout or bind throws a ClassCastException on assignment.
     */
    @NonNull
    public final VoiceFlexboxLayoutView flexboxLayout;

    /**
     * ShapeableImageView from the Material library; any shape or corner styling comes from the
     * layout or from callers, not from this class.
     */
    @NonNull
    public final ShapeableImageView ivCover;

    /**
     * Declared as android.widget.Space, so this field is a layout spacer that draws nothing, and
     * the view under R.id.iv_more must be a Space or a subclass.
     */
    @NonNull
    public final Space ivMore;

    @NonNull
    public final ShapeableImageView ivSymbol;

    /**
     * The four text fields use AppCompatTextView, so each matching view in the layout must be that
     * class or a subclass.
     */
    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvEndStatus;

    @NonNull
    public final AppCompatTextView tvTitle;

    private VoiceDiscoverItemRadioListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull VoiceFlexboxLayoutView flexboxLayout,
            @NonNull ShapeableImageView ivCover,
            @NonNull Space ivMore,
            @NonNull ShapeableImageView ivSymbol,
            @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvEndStatus,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.ivCover = ivCover;
        this.ivMore = ivMore;
        this.ivSymbol = ivSymbol;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvEndStatus = tvEndStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceDiscoverItemRadioListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the inflater applies no parent layout params and the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceDiscoverItemRadioListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the item root rather than the parent. That matters when
        // parent is a list container, because the root must not already be added when bind
        // receives it.
        View root = inflater.inflate(R.layout.voice_discover_item_radio_list, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceDiscoverItemRadioListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search covers descendants of the root only; a root that is not a ViewGroup
            // yields null here, and flexbox_layout is reported as missing.
            id = R.id.flexbox_layout;
            VoiceFlexboxLayoutView flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_more;
            Space ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ivSymbol == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_end_status;
            AppCompatTextView tvEndStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvEndStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the root only after all eight lookups have passed, so a wrong root type
            // surfaces here as a ClassCastException.
            return new VoiceDiscoverItemRadioListBinding((ConstraintLayout) rootView, flexboxLayout,
                    ivCover, ivMore, ivSymbol, tvCount, tvDesc, tvEndStatus, tvTitle);
        }
        // Converts the failing id into its resource name. For example, a missing
        // R.id.tv_end_status gives a message ending in id/tv_end_status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
