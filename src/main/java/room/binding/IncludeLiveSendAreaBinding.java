/*
 * Binds the eleven required child views of a LinearLayout-rooted layout: an EditText, a
 * FrameLayout, an ImageView, a nested LinearLayout, three RadioButtons and a RadioGroup, an
 * RCRelativeLayout and two TextViews. inflate builds the tree, optionally adds it to parent and
 * passes its root to bind. bind finds each child by ID in field order and constructs the binding
 * only once all eleven are present. The first miss ends the search with a NullPointerException
 * carrying that view's resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class IncludeLiveSendAreaBinding implements ViewBinding {
    /**
     * The layout root; bind requires it to be a LinearLayout and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etLiveCommentNew;

    @NonNull
    public final FrameLayout flQuickDanmuArea;

    @NonNull
    public final ImageView ivGlobalBroadcastProblem;

    @NonNull
    public final LinearLayout llBroadcastQa;

    @NonNull
    public final RadioButton rbGlobalBroadcastTitle;

    @NonNull
    public final RadioButton rbGoWallTitle;

    @NonNull
    public final RadioButton rbNormalTabTitle;

    /**
     * Looked up separately from the buttons; bind does not check that the three RadioButtons sit
     * inside this group.
     */
    @NonNull
    public final RadioGroup rgSendTabTitle;

    @NonNull
    public final RCRelativeLayout rlGiftTab;

    @NonNull
    public final TextView tvEditMaxnum;

    @NonNull
    public final TextView tvSend;

    /**
     * Takes references in the same order bind finds them. It is private, so an instance is created
     * only after all eleven lookups succeed.
     */
    private IncludeLiveSendAreaBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etLiveCommentNew, @NonNull FrameLayout flQuickDanmuArea,
            @NonNull ImageView ivGlobalBroadcastProblem, @NonNull LinearLayout llBroadcastQa,
            @NonNull RadioButton rbGlobalBroadcastTitle, @NonNull RadioButton rbGoWallTitle,
            @NonNull RadioButton rbNormalTabTitle, @NonNull RadioGroup rgSendTabTitle,
            @NonNull RCRelativeLayout rlGiftTab, @NonNull TextView tvEditMaxnum,
            @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etLiveCommentNew = etLiveCommentNew;
        this.flQuickDanmuArea = flQuickDanmuArea;
        this.ivGlobalBroadcastProblem = ivGlobalBroadcastProblem;
        this.llBroadcastQa = llBroadcastQa;
        this.rbGlobalBroadcastTitle = rbGlobalBroadcastTitle;
        this.rbGoWallTitle = rbGoWallTitle;
        this.rbNormalTabTitle = rbNormalTabTitle;
        this.rgSendTabTitle = rgSendTabTitle;
        this.rlGiftTab = rlGiftTab;
        this.tvEditMaxnum = tvEditMaxnum;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so nothing is attached and no container layout params apply.
     */
    @NonNull
    public static IncludeLiveSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLiveSendAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself; the add below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_live_send_area_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLiveSendAreaBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        // Eleven sequential lookups. Any null jumps straight to the error path, so later views are
        // not searched for once one is missing. For example, if rg_send_tab_title is absent,
        // rl_gift_tab, tv_edit_maxnum and tv_send are skipped and id names rg_send_tab_title.
        missingId: {
            id = R.id.et_live_comment_new;
            EditText etLiveCommentNew = ViewBindings.findChildViewById(rootView, id);
            if (etLiveCommentNew == null) {
                break missingId;
            }

            id = R.id.fl_quick_danmu_area;
            FrameLayout flQuickDanmuArea = ViewBindings.findChildViewById(rootView, id);
            if (flQuickDanmuArea == null) {
                break missingId;
            }

            id = R.id.iv_global_broadcast_problem;
            ImageView ivGlobalBroadcastProblem = ViewBindings.findChildViewById(rootView, id);
            if (ivGlobalBroadcastProblem == null) {
                break missingId;
            }

            id = R.id.ll_broadcast_qa;
            LinearLayout llBroadcastQa = ViewBindings.findChildViewById(rootView, id);
            if (llBroadcastQa == null) {
                break missingId;
            }

            id = R.id.rb_global_broadcast_title;
            RadioButton rbGlobalBroadcastTitle = ViewBindings.findChildViewById(rootView, id);
            if (rbGlobalBroadcastTitle == null) {
                break missingId;
            }

            id = R.id.rb_go_wall_title;
            RadioButton rbGoWallTitle = ViewBindings.findChildViewById(rootView, id);
            if (rbGoWallTitle == null) {
                break missingId;
            }

            id = R.id.rb_normal_tab_title;
            RadioButton rbNormalTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (rbNormalTabTitle == null) {
                break missingId;
            }

            id = R.id.rg_send_tab_title;
            RadioGroup rgSendTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (rgSendTabTitle == null) {
                break missingId;
            }

            id = R.id.rl_gift_tab;
            RCRelativeLayout rlGiftTab = ViewBindings.findChildViewById(rootView, id);
            if (rlGiftTab == null) {
                break missingId;
            }

            id = R.id.tv_edit_maxnum;
            TextView tvEditMaxnum = ViewBindings.findChildViewById(rootView, id);
            if (tvEditMaxnum == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout passes every lookup
            // and then throws ClassCastException.
            return new IncludeLiveSendAreaBinding((LinearLayout) rootView, etLiveCommentNew,
                    flQuickDanmuArea, ivGlobalBroadcastProblem, llBroadcastQa,
                    rbGlobalBroadcastTitle, rbGoWallTitle, rbNormalTabTitle, rgSendTabTitle,
                    rlGiftTab, tvEditMaxnum, tvSend);
        }
        // Reached only by a break; the message names the first absent view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
