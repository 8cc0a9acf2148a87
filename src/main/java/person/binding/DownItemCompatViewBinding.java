/*
 * Binds a layout with a LinearLayout root, holding a progress view, two message containers and
 * five text views, each in a final field. The inflate overloads inflate the layout and hand the
 * new root to bind. bind looks the children up one by one, stops at the first absent one and
 * throws a NullPointerException carrying that id's resource name. contentLayout is not looked up;
 * it is the root itself, so contentLayout and getRoot() return the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.down.DownloadHorizonProgress;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DownItemCompatViewBinding
 */
public final class DownItemCompatViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DownloadHorizonProgress barProgress;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout llFinishMsg;

    @NonNull
    public final LinearLayout llProgressMsg;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRoomBelongsTitle;

    @NonNull
    public final TextView tvRoomTitle;

    private DownItemCompatViewBinding(
        @NonNull LinearLayout rootView,
        @NonNull DownloadHorizonProgress barProgress,
        @NonNull LinearLayout contentLayout,
        @NonNull LinearLayout llFinishMsg,
        @NonNull LinearLayout llProgressMsg,
        @NonNull TextView tvDate,
        @NonNull TextView tvFileSize,
        @NonNull TextView tvProgress,
        @NonNull TextView tvRoomBelongsTitle,
        @NonNull TextView tvRoomTitle
    ) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.contentLayout = contentLayout;
        this.llFinishMsg = llFinishMsg;
        this.llProgressMsg = llProgressMsg;
        this.tvDate = tvDate;
        this.tvFileSize = tvFileSize;
        this.tvProgress = tvProgress;
        this.tvRoomBelongsTitle = tvRoomBelongsTitle;
        this.tvRoomTitle = tvRoomTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownItemCompatViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownItemCompatViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot stays false so the inflater returns the layout's root and not the parent;
        // the parent is used only to build layout params.
        View root = inflater.inflate(R.layout.down_item_compat_view, parent, false);
        // Requires a non-null parent when true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownItemCompatViewBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw after the block can name it.
        int id;
        // A break skips the return and reaches the throw; the object is built only when every
        // lookup succeeds.
        missingId: {
            id = R.id.bar_progress;
            DownloadHorizonProgress barProgress = ViewBindings.findChildViewById(rootView, id);
            if (barProgress == null) {
                break missingId;
            }

            // The root is taken as contentLayout directly, because findChildViewById only searches
            // below the root and could never return it. This cast runs after the bar_progress
            // lookup, so an absent bar_progress is reported before a root of the wrong type fails
            // here.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.ll_finish_msg;
            LinearLayout llFinishMsg = ViewBindings.findChildViewById(rootView, id);
            if (llFinishMsg == null) {
                break missingId;
            }

            id = R.id.ll_progress_msg;
            LinearLayout llProgressMsg = ViewBindings.findChildViewById(rootView, id);
            if (llProgressMsg == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_room_belongs_title;
            TextView tvRoomBelongsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomBelongsTitle == null) {
                break missingId;
            }

            id = R.id.tv_room_title;
            TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }

            // Casts the root to LinearLayout a second time for the private field; it is the same
            // object as contentLayout.
            return new DownItemCompatViewBinding((LinearLayout) rootView, barProgress, contentLayout,
                llFinishMsg, llProgressMsg, tvDate, tvFileSize, tvProgress,
                tvRoomBelongsTitle, tvRoomTitle);
        }
        // Example: with tv_date and tv_room_title both absent, the message names only tv_date, the
        // earlier of the two in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
