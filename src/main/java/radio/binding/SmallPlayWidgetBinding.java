/*
 * Binds the small play widget layout, exposing seventeen child views plus the FrameLayout root as
 * final fields. The inflate overloads produce the tree and pass it to bind. bind resolves every
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when every child is found does it cast the root and
 * call the private constructor. As a result, callers get either a binding with every field set or
 * an exception.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Instances are made only by bind, so each public field refers to a view found under the root at
 * bind time.
 */
public final class SmallPlayWidgetBinding implements ViewBinding {
    /**
     * The value getRoot returns, set from the cast rootView rather than from an id lookup.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivApp;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivForward;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView ivRewind;
    @NonNull
    public final LinearLayout llControl;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvCurrentPlayTime;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvSetTitle;
    @NonNull
    public final FrameLayout viewClickPlayPage;

    /**
     * Private; the seventeen child parameters follow bind's lookup order, and rootView is the cast
     * root.
     */
    private SmallPlayWidgetBinding(@NonNull FrameLayout rootView,
                                   @NonNull ImageView ivApp,
                                   @NonNull ImageView ivCover,
                                   @NonNull ImageView ivForward,
                                   @NonNull ImageView ivNext,
                                   @NonNull ImageView ivPlay,
                                   @NonNull ImageView ivPrevious,
                                   @NonNull ImageView ivRewind,
                                   @NonNull LinearLayout llControl,
                                   @NonNull LinearLayout llEmpty,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull RelativeLayout rlPlay,
                                   @NonNull TextView tvCaption,
                                   @NonNull TextView tvCurrentPlayTime,
                                   @NonNull TextView tvDuration,
                                   @NonNull TextView tvEmpty,
                                   @NonNull TextView tvSetTitle,
                                   @NonNull FrameLayout viewClickPlayPage) {
        this.rootView = rootView;
        this.ivApp = ivApp;
        this.ivCover = ivCover;
        this.ivForward = ivForward;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.ivRewind = ivRewind;
        this.llControl = llControl;
        this.llEmpty = llEmpty;
        this.progressBar = progressBar;
        this.rlPlay = rlPlay;
        this.tvCaption = tvCaption;
        this.tvCurrentPlayTime = tvCurrentPlayTime;
        this.tvDuration = tvDuration;
        this.tvEmpty = tvEmpty;
        this.tvSetTitle = tvSetTitle;
        this.viewClickPlayPage = viewClickPlayPage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallPlayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root comes back unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallPlayWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params while attaching is left to the explicit addView;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.radio_layout_small_play_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing, the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static SmallPlayWidgetBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Every lookup follows this pattern: assign id, search, break on null. Because id is
            // overwritten before each search, at the break it names exactly the view that was
            // missing.
            id = R.id.iv_app;
            ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // Example: if iv_forward and tv_duration are both missing, the break happens here, the
            // message names iv_forward, and tv_duration is never searched.
            id = R.id.iv_forward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.iv_rewind;
            ImageView ivRewind = ViewBindings.findChildViewById(rootView, id);
            if (ivRewind == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // A view under progress_bar that is not a ProgressBar fails with ClassCastException
            // from the generic cast, not with the missing-view message.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_play;
            RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
            if (rlPlay == null) {
                break missingId;
            }

            id = R.id.tv_caption;
            TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
            if (tvCaption == null) {
                break missingId;
            }

            id = R.id.tv_current_play_time;
            TextView tvCurrentPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPlayTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_set_title;
            TextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSetTitle == null) {
                break missingId;
            }

            // This is the last of the seventeen checks; passing it means every local passed to the
            // constructor is non-null.
            id = R.id.view_click_play_page;
            FrameLayout viewClickPlayPage = ViewBindings.findChildViewById(rootView, id);
            if (viewClickPlayPage == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after all lookups, so a wrong root class
            // only shows up when every child was found.
            return new SmallPlayWidgetBinding((FrameLayout) rootView, ivApp, ivCover, ivForward,
                    ivNext, ivPlay, ivPrevious, ivRewind, llControl, llEmpty, progressBar, rlPlay,
                    tvCaption, tvCurrentPlayTime, tvDuration, tvEmpty, tvSetTitle,
                    viewClickPlayPage);
        }
        // getResourceName gives the package:type/entry form, ending in id/tv_duration in the
        // example above, so the message shows the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
