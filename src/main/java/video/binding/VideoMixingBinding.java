/*
 * Gives typed access to a large RelativeLayout-rooted layout: 31 child views looked up by ID, plus
 * the root itself as rootLayout, among them two video views, a SeekBar and an lvLrc view. The
 * inflate overloads create the tree and call bind, which checks the IDs one after another in field
 * order and throws NullPointerException naming the first absent ID, so a returned binding has
 * every field set. Callers reach views through the public final fields, and the binding holds no
 * other state.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.player.UXVideoView;
import com.solrino.video.R;
import com.solrino.video.view.LrcView;

/**
 * Use the static factory methods to create instances.
 */
public final class VideoMixingBinding implements ViewBinding {
    /**
     * The root, the same instance as rootLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout centerRecordLl;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ImageView closeDownLoad;
    @NonNull
    public final TextView completeBtn;
    @NonNull
    public final TextView currentDuration;
    /**
     * One of four RelativeLayout fields, with previewLl, rlBottom and rootLayout; each needs its
     * ID to hold a RelativeLayout or subclass.
     */
    @NonNull
    public final RelativeLayout downLoadPage;
    @NonNull
    public final TextView downLoadProgress;
    @NonNull
    public final LinearLayout downLoadProgressLl;
    @NonNull
    public final LinearLayout downLoadRestartLl;
    @NonNull
    public final ImageView ivCountdown;
    @NonNull
    public final LinearLayout ivCountdownLl;
    @NonNull
    public final ImageView ivRecordAgain;
    /**
     * Typed as LrcView, so the view under lv_lrc must be that class or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LrcView lvLrc;
    @NonNull
    public final ImageView openBgMusic;
    @NonNull
    public final ImageView previewBtn;
    @NonNull
    public final ImageView previewIv;
    @NonNull
    public final RelativeLayout previewLl;
    /**
     * previewVideoView and recordVideoView share one type but come from different IDs,
     * preview_video_view and record_video_view, so mixing them up would still compile.
     */
    @NonNull
    public final UXVideoView previewVideoView;
    @NonNull
    public final ConstraintLayout reRecord;
    @NonNull
    public final ImageView recordBtn;
    @NonNull
    public final TextView recordBtnDes;
    @NonNull
    public final LinearLayout recordListen;
    @NonNull
    public final ImageView recordListenBtn;
    @NonNull
    public final TextView recordListenDes;
    @NonNull
    public final UXVideoView recordVideoView;
    @NonNull
    public final RelativeLayout rlBottom;
    /**
     * Not found by ID: bind casts the root into it, so it is always the same instance as
     * getRoot().
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout rlTop;
    /**
     * seek_bar must resolve to a SeekBar or a subclass.
     */
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvRecordAgain;
    @NonNull
    public final TextView tvSubtitleRecordNum;
    @NonNull
    public final FrameLayout videoViewContainer;

    /**
     * The parameter order must match the argument order in bind; there are nine ImageView, seven
     * TextView and five LinearLayout parameters, so a swap compiles but binds the wrong views.
     */
    private VideoMixingBinding(@NonNull RelativeLayout root, @NonNull LinearLayout centerRecordLl,
            @NonNull ImageView closeBtn, @NonNull ImageView closeDownLoad,
            @NonNull TextView completeBtn, @NonNull TextView currentDuration,
            @NonNull RelativeLayout downLoadPage, @NonNull TextView downLoadProgress,
            @NonNull LinearLayout downLoadProgressLl, @NonNull LinearLayout downLoadRestartLl,
            @NonNull ImageView ivCountdown, @NonNull LinearLayout ivCountdownLl,
            @NonNull ImageView ivRecordAgain, @NonNull LrcView lvLrc,
            @NonNull ImageView openBgMusic, @NonNull ImageView previewBtn,
            @NonNull ImageView previewIv, @NonNull RelativeLayout previewLl,
            @NonNull UXVideoView previewVideoView, @NonNull ConstraintLayout reRecord,
            @NonNull ImageView recordBtn, @NonNull TextView recordBtnDes,
            @NonNull LinearLayout recordListen, @NonNull ImageView recordListenBtn,
            @NonNull TextView recordListenDes, @NonNull UXVideoView recordVideoView,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout rlTop, @NonNull SeekBar seekBar,
            @NonNull TextView tvRecordAgain, @NonNull TextView tvSubtitleRecordNum,
            @NonNull FrameLayout videoViewContainer) {
        this.root = root;
        this.centerRecordLl = centerRecordLl;
        this.closeBtn = closeBtn;
        this.closeDownLoad = closeDownLoad;
        this.completeBtn = completeBtn;
        this.currentDuration = currentDuration;
        this.downLoadPage = downLoadPage;
        this.downLoadProgress = downLoadProgress;
        this.downLoadProgressLl = downLoadProgressLl;
        this.downLoadRestartLl = downLoadRestartLl;
        this.ivCountdown = ivCountdown;
        this.ivCountdownLl = ivCountdownLl;
        this.ivRecordAgain = ivRecordAgain;
        this.lvLrc = lvLrc;
        this.openBgMusic = openBgMusic;
        this.previewBtn = previewBtn;
        this.previewIv = previewIv;
        this.previewLl = previewLl;
        this.previewVideoView = previewVideoView;
        this.reRecord = reRecord;
        this.recordBtn = recordBtn;
        this.recordBtnDes = recordBtnDes;
        this.recordListen = recordListen;
        this.recordListenBtn = recordListenBtn;
        this.recordListenDes = recordListenDes;
        this.recordVideoView = recordVideoView;
        this.rlBottom = rlBottom;
        this.rootLayout = rootLayout;
        this.rlTop = rlTop;
        this.seekBar = seekBar;
        this.tvRecordAgain = tvRecordAgain;
        this.tvSubtitleRecordNum = tvSubtitleRecordNum;
        this.videoViewContainer = videoViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMixingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that need a container are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMixingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand below; attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.video_activity_mixing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMixingBinding bind(@NonNull View rootView) {
        // id tracks the ID under test; every failing check breaks out of the labeled block with id
        // still naming the missing view.
        int id;
        missingId: {
            id = R.id.center_record_ll;
            // findChildViewById searches only the root's descendants, not the root itself, returns
            // null when nothing matches, and its generic return is cast to the local's type.
            LinearLayout centerRecordLl = ViewBindings.findChildViewById(rootView, id);
            if (centerRecordLl == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.close_down_load;
            ImageView closeDownLoad = ViewBindings.findChildViewById(rootView, id);
            if (closeDownLoad == null) {
                break missingId;
            }

            id = R.id.complete_btn;
            TextView completeBtn = ViewBindings.findChildViewById(rootView, id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.current_duration;
            TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
            if (currentDuration == null) {
                break missingId;
            }

            id = R.id.down_load_page;
            RelativeLayout downLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (downLoadPage == null) {
                break missingId;
            }

            id = R.id.down_load_progress;
            TextView downLoadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downLoadProgress == null) {
                break missingId;
            }

            id = R.id.down_load_progress_ll;
            LinearLayout downLoadProgressLl = ViewBindings.findChildViewById(rootView, id);
            if (downLoadProgressLl == null) {
                break missingId;
            }

            id = R.id.down_load_restart_ll;
            LinearLayout downLoadRestartLl = ViewBindings.findChildViewById(rootView, id);
            if (downLoadRestartLl == null) {
                break missingId;
            }

            id = R.id.iv_countdown;
            ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
            if (ivCountdown == null) {
                break missingId;
            }

            id = R.id.iv_countdown_ll;
            LinearLayout ivCountdownLl = ViewBindings.findChildViewById(rootView, id);
            if (ivCountdownLl == null) {
                break missingId;
            }

            id = R.id.iv_record_again;
            ImageView ivRecordAgain = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordAgain == null) {
                break missingId;
            }

            id = R.id.lv_lrc;
            // A view under lv_lrc of another class fails here with ClassCastException rather than
            // with the missing-ID message.
            LrcView lvLrc = ViewBindings.findChildViewById(rootView, id);
            if (lvLrc == null) {
                break missingId;
            }

            id = R.id.open_bg_music;
            ImageView openBgMusic = ViewBindings.findChildViewById(rootView, id);
            if (openBgMusic == null) {
                break missingId;
            }

            id = R.id.preview_btn;
            ImageView previewBtn = ViewBindings.findChildViewById(rootView, id);
            if (previewBtn == null) {
                break missingId;
            }

            id = R.id.preview_iv;
            ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
            if (previewIv == null) {
                break missingId;
            }

            id = R.id.preview_ll;
            RelativeLayout previewLl = ViewBindings.findChildViewById(rootView, id);
            if (previewLl == null) {
                break missingId;
            }

            id = R.id.preview_video_view;
            UXVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
            if (previewVideoView == null) {
                break missingId;
            }

            id = R.id.re_record;
            // reRecord is typed ConstraintLayout, from the AndroidX constraintlayout library
            // rather than android.widget.
            ConstraintLayout reRecord = ViewBindings.findChildViewById(rootView, id);
            if (reRecord == null) {
                break missingId;
            }

            id = R.id.record_btn;
            ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordBtn == null) {
                break missingId;
            }

            id = R.id.record_btn_des;
            TextView recordBtnDes = ViewBindings.findChildViewById(rootView, id);
            if (recordBtnDes == null) {
                break missingId;
            }

            id = R.id.record_listen;
            LinearLayout recordListen = ViewBindings.findChildViewById(rootView, id);
            if (recordListen == null) {
                break missingId;
            }

            id = R.id.record_listen_btn;
            ImageView recordListenBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordListenBtn == null) {
                break missingId;
            }

            id = R.id.record_listen_des;
            TextView recordListenDes = ViewBindings.findChildViewById(rootView, id);
            if (recordListenDes == null) {
                break missingId;
            }

            id = R.id.record_video_view;
            UXVideoView recordVideoView = ViewBindings.findChildViewById(rootView, id);
            if (recordVideoView == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            // The root cast sits between the rl_bottom and rl_top lookups, so a missing ID among
            // the first 26 is reported before any ClassCastException from a root that is not a
            // RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_top;
            FrameLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_record_again;
            TextView tvRecordAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordAgain == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_record_num;
            TextView tvSubtitleRecordNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleRecordNum == null) {
                break missingId;
            }

            id = R.id.video_view_container;
            // Last of the 31 lookups; reaching the constructor below means each returned a
            // non-null view of the expected type.
            FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoViewContainer == null) {
                break missingId;
            }

            // rootView goes in through its cast as root and again as rootLayout, so both reference
            // one object.
            return new VideoMixingBinding((RelativeLayout) rootView, centerRecordLl, closeBtn,
                    closeDownLoad, completeBtn, currentDuration, downLoadPage, downLoadProgress,
                    downLoadProgressLl, downLoadRestartLl, ivCountdown, ivCountdownLl,
                    ivRecordAgain, lvLrc, openBgMusic, previewBtn, previewIv, previewLl,
                    previewVideoView, reRecord, recordBtn, recordBtnDes, recordListen,
                    recordListenBtn, recordListenDes, recordVideoView, rlBottom, rootLayout, rlTop,
                    seekBar, tvRecordAgain, tvSubtitleRecordNum, videoViewContainer);
        }
        // Example: if center_record_ll is found but close_btn is not, id equals R.id.close_btn
        // here and the message reads "Missing required view with ID: <package>:id/close_btn";
        // getResourceName throws Resources.NotFoundException instead if the ID is unknown to the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
