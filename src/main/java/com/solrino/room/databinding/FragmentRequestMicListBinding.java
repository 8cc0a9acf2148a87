/*
 * Holds typed references to the views of the request-mic-list layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * twenty-five child ids in a fixed order and calls the private constructor only when all are
 * found, so every public field of a returned object is non-null. A layout lacking any one of those
 * ids makes bind throw rather than return a partial object. Instances keep only final references
 * and share no state; each call yields a new object over the tree it was given.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * Exposes the layout's root through getRoot and each required child as a public final field;
 * nothing is reassigned after construction, so a field read at any time gives the same view.
 */
public final class FragmentRequestMicListBinding implements ViewBinding {
    /**
     * Kept private and typed as RCRelativeLayout; getRoot returns it with that narrowed type, so
     * callers need no cast.
     */
    @NonNull
    private final RCRelativeLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView ivSwitchMic;
    @NonNull
    public final LinearLayout llBottomLayoutHost;
    @NonNull
    public final LinearLayout llBottomLayoutViewer;
    @NonNull
    public final LinearLayout llHostCurrentConnectInfo;
    @NonNull
    public final LinearLayout llHostSwitchMic;
    @NonNull
    public final LinearLayout llRequestMicTotal;
    @NonNull
    public final View micDilverLine;
    @NonNull
    public final CheckBox rbShareWeibo;
    @NonNull
    public final RelativeLayout rlMicSwitch;
    /**
     * The footer and header are held only as plain View, so anything beyond View methods needs a
     * cast by the caller.
     */
    @NonNull
    public final View swipeLoadMoreFooter;
    @NonNull
    public final View swipeRefreshHeader;
    @NonNull
    public final UxinRecyclerView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;
    @NonNull
    public final TextView tvHostCurrentConnectInfo;
    @NonNull
    public final TextView tvHostCurrentConnectInfoHongdou;
    @NonNull
    public final AppCompatTextView tvMicManageList;
    @NonNull
    public final TextView tvRequestMicActionViewer;
    @NonNull
    public final TextView tvRequestMicSetReasonViewer;
    @NonNull
    public final TextView tvRequestMicTips;
    @NonNull
    public final TextView tvRequestMicTotal;
    @NonNull
    public final TextView tvRequestMicTotalHongdou;
    @NonNull
    public final TextView tvSetMicPriceHostHost;
    @NonNull
    public final TextView tvSwitchMicList;
    @NonNull
    public final TextView tvVoiceConn;

    private FragmentRequestMicListBinding(@NonNull RCRelativeLayout root,
            @NonNull FrameLayout container, @NonNull ImageView ivSwitchMic,
            @NonNull LinearLayout llBottomLayoutHost,
            @NonNull LinearLayout llBottomLayoutViewer,
            @NonNull LinearLayout llHostCurrentConnectInfo,
            @NonNull LinearLayout llHostSwitchMic,
            @NonNull LinearLayout llRequestMicTotal, @NonNull View micDilverLine,
            @NonNull CheckBox rbShareWeibo, @NonNull RelativeLayout rlMicSwitch,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull TextView tvHostCurrentConnectInfo,
            @NonNull TextView tvHostCurrentConnectInfoHongdou,
            @NonNull AppCompatTextView tvMicManageList,
            @NonNull TextView tvRequestMicActionViewer,
            @NonNull TextView tvRequestMicSetReasonViewer,
            @NonNull TextView tvRequestMicTips, @NonNull TextView tvRequestMicTotal,
            @NonNull TextView tvRequestMicTotalHongdou,
            @NonNull TextView tvSetMicPriceHostHost,
            @NonNull TextView tvSwitchMicList, @NonNull TextView tvVoiceConn) {
        this.rootView = root;
        this.container = container;
        this.ivSwitchMic = ivSwitchMic;
        this.llBottomLayoutHost = llBottomLayoutHost;
        this.llBottomLayoutViewer = llBottomLayoutViewer;
        this.llHostCurrentConnectInfo = llHostCurrentConnectInfo;
        this.llHostSwitchMic = llHostSwitchMic;
        this.llRequestMicTotal = llRequestMicTotal;
        this.micDilverLine = micDilverLine;
        this.rbShareWeibo = rbShareWeibo;
        this.rlMicSwitch = rlMicSwitch;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvHostCurrentConnectInfo = tvHostCurrentConnectInfo;
        this.tvHostCurrentConnectInfoHongdou = tvHostCurrentConnectInfoHongdou;
        this.tvMicManageList = tvMicManageList;
        this.tvRequestMicActionViewer = tvRequestMicActionViewer;
        this.tvRequestMicSetReasonViewer = tvRequestMicSetReasonViewer;
        this.tvRequestMicTips = tvRequestMicTips;
        this.tvRequestMicTotal = tvRequestMicTotal;
        this.tvRequestMicTotalHongdou = tvRequestMicTotalHongdou;
        this.tvSetMicPriceHostHost = tvSetMicPriceHostHost;
        this.tvSwitchMicList = tvSwitchMicList;
        this.tvVoiceConn = tvVoiceConn;
    }

    /**
     * Returns the same root instance that bind received, so attaching it elsewhere moves that one
     * view tree.
     */
    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent from which to build layout parameters
     * for the root, and the root is left unattached for the caller to place.
     */
    @NonNull
    public static FragmentRequestMicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and calls addView itself only when asked, so the
     * returned root is the layout's own root rather than the parent; passing the parent still lets
     * the inflater give the root layout parameters of the parent's type.
     */
    @NonNull
    public static FragmentRequestMicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_request_mic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown with the
        // root already attached to the parent.
        return bind(root);
    }

    /**
     * Works on any root that holds the needed ids, including one inflated elsewhere. Each local
     * assignment casts the found view to the local's type, so a view of another class under a
     * known id throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static FragmentRequestMicListBinding bind(@NonNull View rootView) {
        // The first missing child view ends the lookup and its id is reported.
        int id;
        // The labeled block lets every failed lookup leave through one break; control reaches the
        // lines after the block only when some lookup returned null.
        missingId: {
            // id is set before each lookup, so at a break it holds the id that failed; for
            // example, if container is found but iv_switch_mic is not, id equals
            // R.id.iv_switch_mic when the block exits.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_switch_mic;
            ImageView ivSwitchMic = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchMic == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout_host;
            LinearLayout llBottomLayoutHost = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayoutHost == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout_viewer;
            LinearLayout llBottomLayoutViewer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayoutViewer == null) {
                break missingId;
            }

            id = R.id.ll_host_current_connect_info;
            LinearLayout llHostCurrentConnectInfo = ViewBindings.findChildViewById(rootView, id);
            if (llHostCurrentConnectInfo == null) {
                break missingId;
            }

            id = R.id.ll_host_switch_mic;
            LinearLayout llHostSwitchMic = ViewBindings.findChildViewById(rootView, id);
            if (llHostSwitchMic == null) {
                break missingId;
            }

            id = R.id.ll_request_mic_total;
            LinearLayout llRequestMicTotal = ViewBindings.findChildViewById(rootView, id);
            if (llRequestMicTotal == null) {
                break missingId;
            }

            id = R.id.mic_diliver_line;
            View micDilverLine = ViewBindings.findChildViewById(rootView, id);
            if (micDilverLine == null) {
                break missingId;
            }

            id = R.id.rb_share_weibo;
            CheckBox rbShareWeibo = ViewBindings.findChildViewById(rootView, id);
            if (rbShareWeibo == null) {
                break missingId;
            }

            id = R.id.rl_mic_switch;
            RelativeLayout rlMicSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlMicSwitch == null) {
                break missingId;
            }

            // Both swipe views are looked up as plain View, so any view class under these two ids
            // passes.
            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            // The list is cast to UxinRecyclerView at this assignment; a different class under
            // swipe_target throws ClassCastException here.
            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.tv_host_current_connect_info;
            TextView tvHostCurrentConnectInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvHostCurrentConnectInfo == null) {
                break missingId;
            }

            id = R.id.tv_host_current_connect_info_hongdou;
            TextView tvHostCurrentConnectInfoHongdou = ViewBindings.findChildViewById(rootView, id);
            if (tvHostCurrentConnectInfoHongdou == null) {
                break missingId;
            }

            // Only an AppCompatTextView or a subclass satisfies this lookup; a plain TextView
            // under tv_mic_manage_list fails the assignment's cast.
            id = R.id.tv_mic_manage_list;
            AppCompatTextView tvMicManageList = ViewBindings.findChildViewById(rootView, id);
            if (tvMicManageList == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_action_viewer;
            TextView tvRequestMicActionViewer = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicActionViewer == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_set_reason_viewer;
            TextView tvRequestMicSetReasonViewer = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicSetReasonViewer == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_tips;
            TextView tvRequestMicTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicTips == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_total;
            TextView tvRequestMicTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicTotal == null) {
                break missingId;
            }

            id = R.id.tv_request_mic_total_hongdou;
            TextView tvRequestMicTotalHongdou = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestMicTotalHongdou == null) {
                break missingId;
            }

            id = R.id.tv_set_mic_price_host_host;
            TextView tvSetMicPriceHostHost = ViewBindings.findChildViewById(rootView, id);
            if (tvSetMicPriceHostHost == null) {
                break missingId;
            }

            id = R.id.tv_switch_mic_list;
            TextView tvSwitchMicList = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMicList == null) {
                break missingId;
            }

            id = R.id.tv_voice_conn;
            TextView tvVoiceConn = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceConn == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups returned non-null; the cast of rootView is
            // the first check of the root's own class and throws ClassCastException for any root
            // that is not an RCRelativeLayout.
            return new FragmentRequestMicListBinding((RCRelativeLayout) rootView, container,
                    ivSwitchMic, llBottomLayoutHost, llBottomLayoutViewer,
                    llHostCurrentConnectInfo, llHostSwitchMic, llRequestMicTotal, micDilverLine,
                    rbShareWeibo, rlMicSwitch, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
                    swipeToLoadLayout, tvHostCurrentConnectInfo, tvHostCurrentConnectInfoHongdou,
                    tvMicManageList, tvRequestMicActionViewer, tvRequestMicSetReasonViewer,
                    tvRequestMicTips, tvRequestMicTotal, tvRequestMicTotalHongdou,
                    tvSetMicPriceHostHost, tvSwitchMicList, tvVoiceConn);
        }
        // getResourceName turns the failing integer back into its package-qualified name ending in
        // id/ and the entry, such as id/tv_voice_conn when that view is the one missing, so the
        // message names the id as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means bind never hands back a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
