/*
 * Wraps a playback control layout with a RelativeLayout root. It holds a picture, a title, a
 * container for controls, and image views for previous, play/pause, next, close and a caption
 * switch. inflate builds the tree from the layout resource and passes the root to bind. bind finds
 * the eight children by id in a fixed order and throws a NullPointerException naming the first one
 * missing, so every field is non-null in any instance it returns.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioNotificationPlayBinding implements ViewBinding {
    /**
     * Comes from casting bind's argument. A root of another type fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRadioCaptionSwitcher;

    @NonNull
    public final ImageView ivRadioNotificationClose;

    @NonNull
    public final ImageView ivRadioNotificationNext;

    @NonNull
    public final ImageView ivRadioNotificationPic;

    @NonNull
    public final ImageView ivRadioNotificationPlayPause;

    @NonNull
    public final ImageView ivRadioNotificationPrevious;

    /**
     * Typed as LinearLayout, so the layout must give this id to a LinearLayout, or bind fails with
     * a ClassCastException.
     */
    @NonNull
    public final LinearLayout llRadioNotificationOperation;

    @NonNull
    public final TextView tvRadioNotificationTitle;

    private RadioNotificationPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivRadioCaptionSwitcher,
            @NonNull ImageView ivRadioNotificationClose,
            @NonNull ImageView ivRadioNotificationNext,
            @NonNull ImageView ivRadioNotificationPic,
            @NonNull ImageView ivRadioNotificationPlayPause,
            @NonNull ImageView ivRadioNotificationPrevious,
            @NonNull LinearLayout llRadioNotificationOperation,
            @NonNull TextView tvRadioNotificationTitle) {
        this.rootView = rootView;
        this.ivRadioCaptionSwitcher = ivRadioCaptionSwitcher;
        this.ivRadioNotificationClose = ivRadioNotificationClose;
        this.ivRadioNotificationNext = ivRadioNotificationNext;
        this.ivRadioNotificationPic = ivRadioNotificationPic;
        this.ivRadioNotificationPlayPause = ivRadioNotificationPlayPause;
        this.ivRadioNotificationPrevious = ivRadioNotificationPrevious;
        this.llRadioNotificationOperation = llRadioNotificationOperation;
        this.tvRadioNotificationTitle = tvRadioNotificationTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root itself is returned. Parent, if given, only
        // supplies layout params, and the addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.radio_notification_play, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioNotificationPlayBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; the failure path after the block reads it.
        int id;
        // A null from any lookup breaks out here and skips the constructor. When several views are
        // absent, the order of the lookups decides which id is reported.
        missingId: {
            id = R.id.iv_radio_caption_switcher;
            // Only the root's descendants are searched, so the root itself cannot satisfy this id.
            ImageView ivRadioCaptionSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioCaptionSwitcher == null) {
                break missingId;
            }

            id = R.id.iv_radio_notification_close;
            ImageView ivRadioNotificationClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioNotificationClose == null) {
                break missingId;
            }

            id = R.id.iv_radio_notification_next;
            ImageView ivRadioNotificationNext = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioNotificationNext == null) {
                break missingId;
            }

            id = R.id.iv_radio_notification_pic;
            ImageView ivRadioNotificationPic = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioNotificationPic == null) {
                break missingId;
            }

            id = R.id.iv_radio_notification_play_pause;
            ImageView ivRadioNotificationPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioNotificationPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_radio_notification_previous;
            ImageView ivRadioNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioNotificationPrevious == null) {
                break missingId;
            }

            id = R.id.ll_radio_notification_operation;
            LinearLayout llRadioNotificationOperation = ViewBindings.findChildViewById(rootView, id);
            if (llRadioNotificationOperation == null) {
                break missingId;
            }

            id = R.id.tv_radio_notification_title;
            TextView tvRadioNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioNotificationTitle == null) {
                break missingId;
            }

            return new RadioNotificationPlayBinding((RelativeLayout) rootView,
                    ivRadioCaptionSwitcher, ivRadioNotificationClose, ivRadioNotificationNext,
                    ivRadioNotificationPic, ivRadioNotificationPlayPause,
                    ivRadioNotificationPrevious, llRadioNotificationOperation,
                    tvRadioNotificationTitle);
        }
        // For example, if both the next and previous icons are missing, iv_radio_notification_next
        // is checked first, so the message ends with "id/iv_radio_notification_next".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
