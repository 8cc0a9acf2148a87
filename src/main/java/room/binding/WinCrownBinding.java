/*
 * Holds typed references to the five child views of the win crown dialog layout, all under a root
 * FrameLayout. The inflate overloads create the layout and pass its root to bind. Bind looks up
 * the inner container, the three images and a dismiss area in order and constructs the holder only
 * when all of them exist. The first missing child produces a NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout "live_dialog_win_crown".
 */
public final class WinCrownBinding implements ViewBinding {
    /**
     * The dialog's outer FrameLayout, exposed through getRoot; flContainer is a separate
     * FrameLayout nested inside it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AppCompatImageView ivProblem;

    @NonNull
    public final AppCompatImageView ivRefresh;

    @NonNull
    public final AppCompatImageView liveWinCrownBg;

    /**
     * Kept as a plain View, so only View methods such as click listeners are available on it
     * without a cast.
     */
    @NonNull
    public final View tapToDismiss;

    private WinCrownBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull AppCompatImageView ivProblem, @NonNull AppCompatImageView ivRefresh,
            @NonNull AppCompatImageView liveWinCrownBg, @NonNull View tapToDismiss) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivProblem = ivProblem;
        this.ivRefresh = ivRefresh;
        this.liveWinCrownBg = liveWinCrownBg;
        this.tapToDismiss = tapToDismiss;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root has no layout parameters until a container or dialog window
     * adds it.
     */
    @NonNull
    public static WinCrownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WinCrownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout parameters from
        // parent; attaching happens only when the flag asks for it.
        View root = inflater.inflate(R.layout.live_dialog_win_crown, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WinCrownBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below, so the constructor
        // runs only when all five views are present.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_problem;
            AppCompatImageView ivProblem = ViewBindings.findChildViewById(rootView, id);
            if (ivProblem == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.live_win_crown_bg;
            AppCompatImageView liveWinCrownBg = ViewBindings.findChildViewById(rootView, id);
            if (liveWinCrownBg == null) {
                break missingId;
            }

            id = R.id.tap_to_dismiss;
            View tapToDismiss = ViewBindings.findChildViewById(rootView, id);
            if (tapToDismiss == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException after all
            // lookups succeed.
            return new WinCrownBinding((FrameLayout) rootView, flContainer, ivProblem, ivRefresh, liveWinCrownBg,
                    tapToDismiss);
        }
        // id holds the lookup that failed, for example tap_to_dismiss if only it is absent, and
        // getResourceName converts it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
