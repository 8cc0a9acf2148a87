/*
 * Binds the children of the lottery detail skeleton layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each required child by id and stops at the first one that is absent; calling bind
 * alone suits a root inflated elsewhere. The object only holds references to views, so it stays
 * usable as long as those views are. getRoot returns the view a caller attaches or sets as
 * content.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.video.R;

public final class LotteryDetailSkeletonBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This container, the other two and every SkeletonRectView field below are required: bind
     * refuses to build the object if any one is absent, so none of these fields is null in a
     * constructed binding.
     */
    @NonNull
    public final ConstraintLayout clArea1;

    @NonNull
    public final ConstraintLayout clArea2;

    @NonNull
    public final ConstraintLayout clArea3;

    @NonNull
    public final SkeletonRectView srvCircle1;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    @NonNull
    public final SkeletonRectView srvLine3;

    @NonNull
    public final SkeletonRectView srvLine4;

    @NonNull
    public final SkeletonRectView srvLine5;

    @NonNull
    public final SkeletonRectView srvLine6;

    @NonNull
    public final SkeletonRectView srvLine7;

    @NonNull
    public final SkeletonRectView srvLine8;

    @NonNull
    public final SkeletonRectView srvRect1;

    /**
     * Private, so instances come only from bind after every view has been found; arguments arrive
     * in the same order as the fields they fill.
     */
    private LotteryDetailSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clArea1,
            @NonNull ConstraintLayout clArea2, @NonNull ConstraintLayout clArea3,
            @NonNull SkeletonRectView srvCircle1, @NonNull SkeletonRectView srvLine1,
            @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
            @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5,
            @NonNull SkeletonRectView srvLine6, @NonNull SkeletonRectView srvLine7,
            @NonNull SkeletonRectView srvLine8, @NonNull SkeletonRectView srvRect1) {
        this.rootView = rootView;
        this.clArea1 = clArea1;
        this.clArea2 = clArea2;
        this.clArea3 = clArea3;
        this.srvCircle1 = srvCircle1;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvLine3 = srvLine3;
        this.srvLine4 = srvLine4;
        this.srvLine5 = srvLine5;
        this.srvLine6 = srvLine6;
        this.srvLine7 = srvLine7;
        this.srvLine8 = srvLine8;
        this.srvRect1 = srvRect1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until a caller
     * adds it to one.
     */
    @NonNull
    public static LotteryDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater still builds layout params
        // for that parent from the root's layout attributes, while attaching stays under this
        // method's control. When attachToParent is true, parent must be non-null because addView
        // is then called on it.
        View root = inflater.inflate(R.layout.video_skeleton_layout_lottery_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. For example, if cl_area_1 through srv_line_3 are found but
     * srv_line_4 is not, id still holds R.id.srv_line_4 when the block is left, and that name is
     * the one reported.
     */
    @NonNull
    public static LotteryDetailSkeletonBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.cl_area_1;
            ConstraintLayout clArea1 = ViewBindings.findChildViewById(rootView, id);
            if (clArea1 == null) {
                break missingId;
            }

            id = R.id.cl_area_2;
            ConstraintLayout clArea2 = ViewBindings.findChildViewById(rootView, id);
            if (clArea2 == null) {
                break missingId;
            }

            id = R.id.cl_area_3;
            ConstraintLayout clArea3 = ViewBindings.findChildViewById(rootView, id);
            if (clArea3 == null) {
                break missingId;
            }

            id = R.id.srv_circle_1;
            SkeletonRectView srvCircle1 = ViewBindings.findChildViewById(rootView, id);
            if (srvCircle1 == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine3 == null) {
                break missingId;
            }

            id = R.id.srv_line_4;
            SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine4 == null) {
                break missingId;
            }

            id = R.id.srv_line_5;
            SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine5 == null) {
                break missingId;
            }

            id = R.id.srv_line_6;
            SkeletonRectView srvLine6 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine6 == null) {
                break missingId;
            }

            id = R.id.srv_line_7;
            SkeletonRectView srvLine7 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine7 == null) {
                break missingId;
            }

            id = R.id.srv_line_8;
            SkeletonRectView srvLine8 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine8 == null) {
                break missingId;
            }

            id = R.id.srv_rect_1;
            SkeletonRectView srvRect1 = ViewBindings.findChildViewById(rootView, id);
            if (srvRect1 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here rather than a missing-view error.
            return new LotteryDetailSkeletonBinding((ConstraintLayout) rootView, clArea1, clArea2, clArea3,
                    srvCircle1, srvLine1, srvLine2, srvLine3, srvLine4, srvLine5, srvLine6, srvLine7, srvLine8,
                    srvRect1);
        }
        // getResourceName turns the int id back into its full package:type/entry name, so the
        // message names the view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
