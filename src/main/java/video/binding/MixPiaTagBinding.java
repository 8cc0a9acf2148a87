/*
 * Binds the children of the mix pia tag fragment layout to typed fields for the code that drives
 * that screen. The inflate overloads create the layout and pass its root to bind. bind resolves
 * each child by id in a fixed order and throws on the first one missing. The root serves twice:
 * getRoot returns it, and llMain refers to the same object, so both reach one view. No other state
 * is kept beyond these references.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.edge.StatusPlaceView;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RoundRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.video.R;

public final class MixPiaTagBinding implements ViewBinding {
    /**
     * Holds the same instance as llMain, because bind passes the root for both.
     */
    @NonNull
    private final LiveMainViewsContainer rootView;

    @NonNull
    public final RCImageView coverIv;

    @NonNull
    public final RoundRelativeLayout coverLayout;

    @NonNull
    public final ImageView ivCancle;

    @NonNull
    public final ImageView ivPlayVideo;

    /**
     * Not looked up by id: it is the root view itself, so it never causes a missing-view failure.
     */
    @NonNull
    public final LiveMainViewsContainer llMain;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final FlowTagLayout selectVideoTag;

    @NonNull
    public final StatusPlaceView statusBar;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final EditText videoDesEt;

    @NonNull
    public final TextView videoDesEtNum;

    /**
     * Private, so instances come only from bind; every argument has already been checked for null
     * before this runs.
     */
    private MixPiaTagBinding(@NonNull LiveMainViewsContainer rootView, @NonNull RCImageView coverIv,
            @NonNull RoundRelativeLayout coverLayout, @NonNull ImageView ivCancle,
            @NonNull ImageView ivPlayVideo, @NonNull LiveMainViewsContainer llMain,
            @NonNull RelativeLayout rlTitle, @NonNull FlowTagLayout selectVideoTag,
            @NonNull StatusPlaceView statusBar, @NonNull TextView tvPublish,
            @NonNull EditText videoDesEt, @NonNull TextView videoDesEtNum) {
        this.rootView = rootView;
        this.coverIv = coverIv;
        this.coverLayout = coverLayout;
        this.ivCancle = ivCancle;
        this.ivPlayVideo = ivPlayVideo;
        this.llMain = llMain;
        this.rlTitle = rlTitle;
        this.selectVideoTag = selectVideoTag;
        this.statusBar = statusBar;
        this.tvPublish = tvPublish;
        this.videoDesEt = videoDesEt;
        this.videoDesEtNum = videoDesEtNum;
    }

    @Override
    @NonNull
    public LiveMainViewsContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static MixPiaTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left without container layout params until a caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MixPiaTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root's layout attributes become
        // params for that parent. The separate addView then does the attaching, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.video_fragment_mix_pia_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so a failure reports the view that was being
     * sought. For example, a layout without tv_publish leaves id at R.id.tv_publish and the
     * exception names it.
     */
    @NonNull
    public static MixPiaTagBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.cover_iv;
            RCImageView coverIv = ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            id = R.id.cover_layout;
            RoundRelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.iv_cancle;
            ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
            if (ivCancle == null) {
                break missingId;
            }

            id = R.id.iv_play_video;
            ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVideo == null) {
                break missingId;
            }

            // Taken from the root by cast, with no search, so id keeps the previous value here.
            // This step cannot fail on a missing view, only with ClassCastException if the root
            // has another type.
            LiveMainViewsContainer llMain = (LiveMainViewsContainer) rootView;

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.select_video_tag;
            FlowTagLayout selectVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (selectVideoTag == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusPlaceView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.video_des_et;
            EditText videoDesEt = ViewBindings.findChildViewById(rootView, id);
            if (videoDesEt == null) {
                break missingId;
            }

            id = R.id.video_des_et_num;
            TextView videoDesEtNum = ViewBindings.findChildViewById(rootView, id);
            if (videoDesEtNum == null) {
                break missingId;
            }

            // The same cast is repeated for the private root field; both casts succeed or fail
            // together.
            return new MixPiaTagBinding((LiveMainViewsContainer) rootView, coverIv, coverLayout, ivCancle,
                    ivPlayVideo, llMain, rlTitle, selectVideoTag, statusBar, tvPublish, videoDesEt, videoDesEtNum);
        }
        // The int id becomes its package:type/entry resource name, so the thrown message
        // identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
