/*
 * Binds the screen-record layout: either inflate overload builds the view tree and passes it to
 * bind. bind requires six child ids in turn and a RelativeLayout root before the private
 * constructor stores them, so a returned object has every field set. Any missing id makes bind
 * throw a NullPointerException that names it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.view.ScreenRecordProgressBar;

public final class FragmentScreenRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivRecodeCancel;
    @NonNull
    public final ImageView ivScreenRecord;
    @NonNull
    public final ImageView ivScreenRecordCancel;
    /**
     * Must be a ScreenRecordProgressBar; the cast at its lookup in bind enforces this.
     */
    @NonNull
    public final ScreenRecordProgressBar pbRecordScreen;
    @NonNull
    public final RelativeLayout rlCtrl;
    @NonNull
    public final View viewBackground;

    private FragmentScreenRecordBinding(@NonNull RelativeLayout root,
            @NonNull ImageView ivRecodeCancel, @NonNull ImageView ivScreenRecord,
            @NonNull ImageView ivScreenRecordCancel,
            @NonNull ScreenRecordProgressBar pbRecordScreen, @NonNull RelativeLayout rlCtrl,
            @NonNull View viewBackground) {
        this.rootView = root;
        this.ivRecodeCancel = ivRecodeCancel;
        this.ivScreenRecord = ivScreenRecord;
        this.ivScreenRecordCancel = ivScreenRecordCancel;
        this.pbRecordScreen = pbRecordScreen;
        this.rlCtrl = rlCtrl;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; the parent
        // only supplies layout parameters, and addView attaches the root only when asked.
        View root = inflater.inflate(R.layout.fragment_screen_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failed lookup throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentScreenRecordBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in field order and stop at the first null. id is assigned before each search,
        // so it keeps the failing id; for example, a missing rl_ctrl leaves id equal to
        // R.id.rl_ctrl, with the first four views found.
        missingId: {
            id = R.id.iv_recode_cancel;
            ImageView ivRecodeCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivRecodeCancel == null) {
                break missingId;
            }

            id = R.id.iv_screen_record;
            ImageView ivScreenRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenRecord == null) {
                break missingId;
            }

            id = R.id.iv_screen_record_cancel;
            ImageView ivScreenRecordCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenRecordCancel == null) {
                break missingId;
            }

            id = R.id.pb_record_screen;
            ScreenRecordProgressBar pbRecordScreen = ViewBindings.findChildViewById(rootView, id);
            if (pbRecordScreen == null) {
                break missingId;
            }

            id = R.id.rl_ctrl;
            RelativeLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
            if (rlCtrl == null) {
                break missingId;
            }

            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            // Reached only once all six views exist; the RelativeLayout cast throws
            // ClassCastException for any other root class.
            return new FragmentScreenRecordBinding((RelativeLayout) rootView, ivRecodeCancel,
                    ivScreenRecord, ivScreenRecordCancel, pbRecordScreen, rlCtrl, viewBackground);
        }
        // Converts the failing integer id back to its resource name so the exception message names
        // the view as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
