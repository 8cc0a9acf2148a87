/*
 * Binds one item of the voices collection list: seven children under a ConstraintLayout root,
 * including two ShapeableImageView images and a CommonPlayView. The inflate overloads create the
 * tree from the item layout, optionally attach it and hand it to bind. bind resolves the children
 * in order and throws a NullPointerException naming the first missing id. It casts the root only
 * after all seven are found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

/**
 * Holds view references only; any change to the item's display goes through the views in its
 * public fields.
 */
public final class VoicesCollectionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMore;
    /**
     * The same class as ivVoiceCover, so the two are told apart only by their ids, iv_symbol and
     * iv_voice_cover.
     */
    @NonNull
    public final ShapeableImageView ivSymbol;
    @NonNull
    public final ShapeableImageView ivVoiceCover;
    /**
     * Found under R.id.play_view and cast to CommonPlayView; a view of another class there throws
     * ClassCastException.
     */
    @NonNull
    public final CommonPlayView playView;
    @NonNull
    public final TextView tvCreator;
    @NonNull
    public final TextView tvListenProgress;
    @NonNull
    public final TextView tvVoicesTitle;

    /**
     * Private; bind calls it only once all seven lookups have returned non-null views.
     */
    private VoicesCollectionItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView ivMore,
                                        @NonNull ShapeableImageView ivSymbol,
                                        @NonNull ShapeableImageView ivVoiceCover,
                                        @NonNull CommonPlayView playView,
                                        @NonNull TextView tvCreator,
                                        @NonNull TextView tvListenProgress,
                                        @NonNull TextView tvVoicesTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivSymbol = ivSymbol;
        this.ivVoiceCover = ivVoiceCover;
        this.playView = playView;
        this.tvCreator = tvCreator;
        this.tvListenProgress = tvListenProgress;
        this.tvVoicesTitle = tvVoicesTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoicesCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the item root is unattached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicesCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the item root without attaching it; addView below runs
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.radio_item_voices_collection_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if a child is missing, the root is already in parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static VoicesCollectionItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Checked first: if iv_more and tv_voices_title are both absent, the message names
            // iv_more.
            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            // iv_symbol and iv_voice_cover resolve to the same class, so only their ids decide
            // which field each view lands in.
            ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ivSymbol == null) {
                break missingId;
            }

            id = R.id.iv_voice_cover;
            ShapeableImageView ivVoiceCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceCover == null) {
                break missingId;
            }

            id = R.id.play_view;
            CommonPlayView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.tv_creator;
            TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
            if (tvCreator == null) {
                break missingId;
            }

            id = R.id.tv_listen_progress;
            TextView tvListenProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvListenProgress == null) {
                break missingId;
            }

            id = R.id.tv_voices_title;
            TextView tvVoicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoicesTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the ConstraintLayout cast
            // happens here, last, so a wrong root class is reported only when no child is missing.
            return new VoicesCollectionItemBinding((ConstraintLayout) rootView, ivMore, ivSymbol,
                    ivVoiceCover, playView, tvCreator, tvListenProgress, tvVoicesTitle);
        }
        // Converts the id that failed into its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
