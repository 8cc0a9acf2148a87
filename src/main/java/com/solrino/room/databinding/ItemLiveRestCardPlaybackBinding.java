/*
 * Binds a replay card whose layout is inflated straight into a caller-supplied parent, exposing
 * its cover, status icon, count icons and texts, price, title and discount views. inflate adds the
 * content to parent and then binds parent itself, so getRoot returns that container rather than a
 * new view. bind looks up thirteen children in declaration order, five image views, two linear
 * layouts and six text views. It returns a binding only when every one is found and otherwise
 * throws a NullPointerException naming the first absent ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveRestCardPlaybackBinding implements ViewBinding {
    /**
     * This is the container passed to inflate, or whatever view was passed to bind; no type is
     * imposed on it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView centerStatusIv;

    @NonNull
    public final ImageView ivAskTimes;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivPlayTimes;

    @NonNull
    public final ImageView ivTalkTimes;

    /**
     * The two LinearLayout fields are groups inside the card, so callers can show or hide each
     * group as a unit.
     */
    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final LinearLayout llReplayMsg;

    @NonNull
    public final TextView tvAskTimes;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPlayTimes;

    @NonNull
    public final TextView tvRoomPrice;

    @NonNull
    public final TextView tvRoomTitle;

    @NonNull
    public final TextView tvTalkTimes;

    private ItemLiveRestCardPlaybackBinding(@NonNull View rootView, @NonNull ImageView centerStatusIv,
            @NonNull ImageView ivAskTimes, @NonNull ImageView ivCover, @NonNull ImageView ivPlayTimes,
            @NonNull ImageView ivTalkTimes, @NonNull LinearLayout llDiscount, @NonNull LinearLayout llReplayMsg,
            @NonNull TextView tvAskTimes, @NonNull TextView tvDiscount, @NonNull TextView tvPlayTimes,
            @NonNull TextView tvRoomPrice, @NonNull TextView tvRoomTitle, @NonNull TextView tvTalkTimes) {
        this.rootView = rootView;
        this.centerStatusIv = centerStatusIv;
        this.ivAskTimes = ivAskTimes;
        this.ivCover = ivCover;
        this.ivPlayTimes = ivPlayTimes;
        this.ivTalkTimes = ivTalkTimes;
        this.llDiscount = llDiscount;
        this.llReplayMsg = llReplayMsg;
        this.tvAskTimes = tvAskTimes;
        this.tvDiscount = tvDiscount;
        this.tvPlayTimes = tvPlayTimes;
        this.tvRoomPrice = tvRoomPrice;
        this.tvRoomTitle = tvRoomTitle;
        this.tvTalkTimes = tvTalkTimes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent must already exist because it becomes the binding's root; there is no overload that
     * creates a detached card.
     */
    @NonNull
    public static ItemLiveRestCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This repeats the @NonNull contract as a run-time check before the layout is inflated
        // into parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent. Since the search then covers
        // all of parent, a view with one of these IDs that parent held before inflation may be
        // matched instead of the new one.
        inflater.inflate(R.layout.item_live_rest_card_playback, parent);
        // bind receives parent, not the inflated view, so the children are located by searching
        // from the container.
        return bind(parent);
    }

    @NonNull
    public static ItemLiveRestCardPlaybackBinding bind(@NonNull View rootView) {

        int id;
        // Every lookup assigns id first, so when a search fails the block exits with id naming
        // exactly that view.
        missingId: {
            // The check order follows the field order. If both iv_cover and tv_room_title are
            // absent, for example, the search stops at iv_cover, which is third, and the message
            // names it.
            id = R.id.center_status_iv;
            ImageView centerStatusIv = ViewBindings.findChildViewById(rootView, id);
            if (centerStatusIv == null) {
                break missingId;
            }

            id = R.id.iv_ask_times;
            ImageView ivAskTimes = ViewBindings.findChildViewById(rootView, id);
            if (ivAskTimes == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play_times;
            ImageView ivPlayTimes = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayTimes == null) {
                break missingId;
            }

            id = R.id.iv_talk_times;
            ImageView ivTalkTimes = ViewBindings.findChildViewById(rootView, id);
            if (ivTalkTimes == null) {
                break missingId;
            }

            id = R.id.ll_discount;
            // findChildViewById is generic, so the declared type here decides the cast, and a view
            // of the wrong class with this ID throws ClassCastException instead of reaching the
            // missing-ID path.
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.ll_replay_msg;
            LinearLayout llReplayMsg = ViewBindings.findChildViewById(rootView, id);
            if (llReplayMsg == null) {
                break missingId;
            }

            id = R.id.tv_ask_times;
            TextView tvAskTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvAskTimes == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_play_times;
            TextView tvPlayTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayTimes == null) {
                break missingId;
            }

            id = R.id.tv_room_price;
            TextView tvRoomPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomPrice == null) {
                break missingId;
            }

            id = R.id.tv_room_title;
            TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomTitle == null) {
                break missingId;
            }

            id = R.id.tv_talk_times;
            TextView tvTalkTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkTimes == null) {
                break missingId;
            }

            // This is reached only after all thirteen lookups returned non-null, which is what
            // lets every field be declared @NonNull.
            return new ItemLiveRestCardPlaybackBinding(rootView, centerStatusIv, ivAskTimes, ivCover, ivPlayTimes,
                    ivTalkTimes, llDiscount, llReplayMsg, tvAskTimes, tvDiscount, tvPlayTimes, tvRoomPrice,
                    tvRoomTitle, tvTalkTimes);
        }
        // getResourceName converts the last searched ID into its qualified name so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
