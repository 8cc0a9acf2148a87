/*
 * Binds the radio_fragment_captions layout, a ConstraintLayout holding the caption, seek bar,
 * time, play, background, empty-state and loading views kept in the fields. inflate creates the
 * tree, bind resolves fifteen required children by id and hands them with the root to the private
 * constructor, and getRoot returns that root. The root appears twice, as private rootView and
 * public root. Any missing child makes bind throw NullPointerException naming that id, so layout
 * and binding must keep the same ids.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.radio.R;
import com.solrino.radio.play.captions.CaptionScrollView;
import com.solrino.radio.view.EdgeTransparentView;

public final class RadioCaptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CaptionScrollView captionScrollView;

    @NonNull
    public final EdgeTransparentView containerCaption;

    /**
     * Looked up under id group_empty; unlike the other fields, its name does not follow the id.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivWaterMark;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RelativeLayout rlSeekBar;

    /**
     * Same object as rootView; it comes from casting the bound root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ZoomSeekBar seekbar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvPlayedTime;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final View vBlackMask;

    /**
     * Parameter order must match the argument order in bind's return statement, since many
     * parameters share a type and a swap would still compile.
     */
    private RadioCaptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CaptionScrollView captionScrollView,
            @NonNull EdgeTransparentView containerCaption, @NonNull Group emptyGroup,
            @NonNull ImageView ivBg, @NonNull ImageView ivEmpty, @NonNull ImageView ivPlay,
            @NonNull ImageView ivWaterMark, @NonNull ProgressBar pbLoading,
            @NonNull RelativeLayout rlSeekBar, @NonNull ConstraintLayout root,
            @NonNull ZoomSeekBar seekbar, @NonNull TextView tvEmpty, @NonNull TextView tvLock,
            @NonNull TextView tvPlayedTime, @NonNull TextView tvTotalTime,
            @NonNull View vBlackMask) {
        this.rootView = rootView;
        this.captionScrollView = captionScrollView;
        this.containerCaption = containerCaption;
        this.emptyGroup = emptyGroup;
        this.ivBg = ivBg;
        this.ivEmpty = ivEmpty;
        this.ivPlay = ivPlay;
        this.ivWaterMark = ivWaterMark;
        this.pbLoading = pbLoading;
        this.rlSeekBar = rlSeekBar;
        this.root = root;
        this.seekbar = seekbar;
        this.tvEmpty = tvEmpty;
        this.tvLock = tvLock;
        this.tvPlayedTime = tvPlayedTime;
        this.tvTotalTime = tvTotalTime;
        this.vBlackMask = vBlackMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static RadioCaptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioCaptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, so inflate returns the inflated
        // ConstraintLayout rather than parent; attaching happens by hand below, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.radio_fragment_captions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioCaptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before it runs, so breaking out of this block leaves id set to the
        // first missing view in lookup order; for example, if iv_play is absent,
        // caption_scroll_view through iv_empty were found and the exception names iv_play.
        missingId: {
            // findChildViewById searches rootView's descendants, not rootView itself, so each
            // required view must sit below the root.
            CaptionScrollView captionScrollView = ViewBindings.findChildViewById(rootView, id = R.id.caption_scroll_view);
            if (captionScrollView == null) {
                break missingId;
            }

            EdgeTransparentView containerCaption = ViewBindings.findChildViewById(rootView, id = R.id.container_caption);
            if (containerCaption == null) {
                break missingId;
            }

            Group emptyGroup = ViewBindings.findChildViewById(rootView, id = R.id.group_empty);
            if (emptyGroup == null) {
                break missingId;
            }

            ImageView ivBg = ViewBindings.findChildViewById(rootView, id = R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id = R.id.iv_empty);
            if (ivEmpty == null) {
                break missingId;
            }

            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id = R.id.iv_play);
            if (ivPlay == null) {
                break missingId;
            }

            ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, id = R.id.iv_water_mark);
            if (ivWaterMark == null) {
                break missingId;
            }

            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id = R.id.pb_loading);
            if (pbLoading == null) {
                break missingId;
            }

            RelativeLayout rlSeekBar = ViewBindings.findChildViewById(rootView, id = R.id.rl_seek_bar);
            if (rlSeekBar == null) {
                break missingId;
            }

            // The root needs no lookup; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            ZoomSeekBar seekbar = ViewBindings.findChildViewById(rootView, id = R.id.seekbar);
            if (seekbar == null) {
                break missingId;
            }

            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id = R.id.tv_empty);
            if (tvEmpty == null) {
                break missingId;
            }

            TextView tvLock = ViewBindings.findChildViewById(rootView, id = R.id.tv_lock);
            if (tvLock == null) {
                break missingId;
            }

            TextView tvPlayedTime = ViewBindings.findChildViewById(rootView, id = R.id.tv_played_time);
            if (tvPlayedTime == null) {
                break missingId;
            }

            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id = R.id.tv_total_time);
            if (tvTotalTime == null) {
                break missingId;
            }

            View vBlackMask = ViewBindings.findChildViewById(rootView, id = R.id.v_black_mask);
            if (vBlackMask == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the cast root is passed both as
            // rootView and as root.
            return new RadioCaptionsBinding((ConstraintLayout) rootView, captionScrollView, containerCaption, emptyGroup, ivBg, ivEmpty, ivPlay, ivWaterMark, pbLoading, rlSeekBar, root, seekbar, tvEmpty, tvLock, tvPlayedTime, tvTotalTime, vBlackMask);
        }
        // Only reached by a break; getResourceName turns id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
