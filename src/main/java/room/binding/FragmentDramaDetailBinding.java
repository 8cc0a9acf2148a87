/*
 * Binds five required child views of a layout whose root is a RelativeLayout. inflate creates the
 * tree, optionally adds it to a parent and passes the root to bind. bind checks each child ID in
 * turn and returns a binding only when all five exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentDramaDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the layout root to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AppCompatImageView ivBackBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvSelectBtn;

    @NonNull
    public final AppCompatTextView tvTitle;

    private FragmentDramaDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBackBtn,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvSelectBtn,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBackBtn = ivBackBtn;
        this.progressBar = progressBar;
        this.tvSelectBtn = tvSelectBtn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent and no attaching, so no container supplies layout params.
     */
    @NonNull
    public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens in the next step rather than through the inflater, so the view passed
        // to bind is the layout root in both cases.
        View root = inflater.inflate(R.layout.fragment_drama_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup breaks out with id still holding that ID, so the earliest missing view
     * in this sequence is the one reported.
     */
    @NonNull
    public static FragmentDramaDetailBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_back_btn;
            AppCompatImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBackBtn == null) {
                break missingId;
            }

            // The lookup uses R.id.progressBar, so the layout's ID must match that exact spelling.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_select_btn;
            AppCompatTextView tvSelectBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectBtn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all children are found, so a non-RelativeLayout
            // root with every child present throws ClassCastException here.
            return new FragmentDramaDetailBinding((RelativeLayout) rootView, flContainer,
                    ivBackBtn, progressBar, tvSelectBtn, tvTitle);
        }
        // id names the failed lookup; getResourceName supplies its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
