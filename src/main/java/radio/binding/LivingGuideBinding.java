/*
 * Wraps the living guide layout and exposes its ConstraintLayout root and five children as final
 * fields. The inflate overloads build the view tree and hand it to bind. bind treats the root as
 * container, checks the five children in order and then calls the private constructor. If a child
 * is missing, bind throws a NullPointerException with that child's resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

/**
 * Holds only references taken at bind time; it has no behaviour of its own beyond returning the
 * root.
 */
public final class LivingGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the private root; bind sets it from rootView without any id lookup.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivClose;
    /**
     * The lookup result for iv_cover is cast to RCImageView, so a plain ImageView under that id
     * throws ClassCastException.
     */
    @NonNull
    public final RCImageView ivCover;
    @NonNull
    public final ImageView ivLivingStatus;
    @NonNull
    public final TextView tvLivingName;
    @NonNull
    public final TextView tvLivingWriter;

    private LivingGuideBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout container,
                               @NonNull ImageView ivClose,
                               @NonNull RCImageView ivCover,
                               @NonNull ImageView ivLivingStatus,
                               @NonNull TextView tvLivingName,
                               @NonNull TextView tvLivingWriter) {
        this.rootView = rootView;
        this.container = container;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivLivingStatus = ivLivingStatus;
        this.tvLivingName = tvLivingName;
        this.tvLivingWriter = tvLivingWriter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivingGuideBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for layout params; adding happens below only when
        // requested, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.radio_layout_guide_living_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivingGuideBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // This cast runs first, so a root of another class throws ClassCastException before
            // any child check and never reaches the missing-id message.
            ConstraintLayout container = (ConstraintLayout) rootView;
            // Children are checked in this order; with iv_cover and tv_living_writer both missing,
            // the error names iv_cover.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_living_status;
            ImageView ivLivingStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingStatus == null) {
                break missingId;
            }

            id = R.id.tv_living_name;
            TextView tvLivingName = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingName == null) {
                break missingId;
            }

            id = R.id.tv_living_writer;
            TextView tvLivingWriter = ViewBindings.findChildViewById(rootView, id);
            if (tvLivingWriter == null) {
                break missingId;
            }

            // Both rootView and container are passed the same view, so the private root and the
            // public container field match.
            return new LivingGuideBinding((ConstraintLayout) rootView, container, ivClose, ivCover,
                    ivLivingStatus, tvLivingName, tvLivingWriter);
        }
        // id still holds the last value assigned before the break, which is the first id whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
