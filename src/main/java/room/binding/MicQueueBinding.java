/*
 * Binds the mic queue panel, whose views are inflated straight into a parent supplied by the
 * caller: a divider image, a wait image, a RecyclerView, timer and count texts, and a
 * LiveRoomMicAvatarBigView. inflateInto attaches the layout to the parent and then runs bind on
 * it, so the parent is stored as root and all six children must be reachable beneath it. bind
 * reports the first absent id through a NullPointerException, so a returned binding has no null
 * field.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

/**
 * View Binding
 * Layout ID：R.layout.live_queue_mic_list_layout
 */
public final class MicQueueBinding implements ViewBinding {

    /**
     * Plain View because it is the container passed to inflateInto or bind, not a view created by
     * this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatImageView micDivideLine;

    @NonNull
    public final AppCompatImageView waitMic;

    @NonNull
    public final RecyclerView waitMicList;

    @NonNull
    public final AppCompatTextView timerText;

    @NonNull
    public final AppCompatTextView waitNumText;

    /**
     * Typed as the custom view class so callers reach its own methods without casting.
     */
    @NonNull
    public final LiveRoomMicAvatarBigView connectMicView;

    private MicQueueBinding(@NonNull View root,
            @NonNull AppCompatImageView micDivideLine,
            @NonNull AppCompatImageView waitMic,
            @NonNull RecyclerView waitMicList,
            @NonNull AppCompatTextView timerText,
            @NonNull AppCompatTextView waitNumText,
            @NonNull LiveRoomMicAvatarBigView connectMicView) {
        this.root = root;
        this.micDivideLine = micDivideLine;
        this.waitMic = waitMic;
        this.waitMicList = waitMicList;
        this.timerText = timerText;
        this.waitNumText = waitNumText;
        this.connectMicView = connectMicView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static MicQueueBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not checked at run time, so a null parent is rejected here with the
        // message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent; the result is ignored
        // because bind works on parent itself.
        inflater.inflate(R.layout.live_queue_mic_list_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static MicQueueBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // Six lookups run in the order written; if rv_wait_mic is missing, id equals
        // R.id.rv_wait_mic at the break and the later ids are never checked.
        missingId: {
            id = R.id.iv_mic_divide_line;
            AppCompatImageView micDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (micDivideLine == null) {
                break missingId;
            }

            id = R.id.iv_wait_mic;
            AppCompatImageView waitMic = ViewBindings.findChildViewById(rootView, id);
            if (waitMic == null) {
                break missingId;
            }

            id = R.id.rv_wait_mic;
            RecyclerView waitMicList = ViewBindings.findChildViewById(rootView, id);
            if (waitMicList == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.tv_wait_num;
            AppCompatTextView waitNumText = ViewBindings.findChildViewById(rootView, id);
            if (waitNumText == null) {
                break missingId;
            }

            id = R.id.view_connect_mic;
            LiveRoomMicAvatarBigView connectMicView = ViewBindings.findChildViewById(rootView, id);
            if (connectMicView == null) {
                break missingId;
            }

            // Reached only when all six views were found; rootView is stored without a cast.
            return new MicQueueBinding(rootView, micDivideLine, waitMic, waitMicList, timerText,
                    waitNumText, connectMicView);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
