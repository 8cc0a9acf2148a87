/*
 * Binds a preview card whose layout is inflated straight into a caller-supplied parent. The card
 * exposes its cover and shade images, a delete icon, discount and countdown groups, and texts for
 * price, title, start time, time left, reservation, attendee count, calendar notice, paid state
 * and an immediate start action. inflate adds the layout's content to parent and then binds parent
 * itself, so getRoot returns that container. bind checks fifteen children in declaration order,
 * two linear layouts, three image views and ten text views. It builds the binding only if all
 * fifteen are found, and otherwise throws a NullPointerException carrying the first missing
 * resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveRestCardPreviewBinding implements ViewBinding {
    /**
     * The root is the parent handed to inflate, or any view passed to bind; it is held as a plain
     * View, so no layout type is required.
     */
    @NonNull
    private final View rootView;

    /**
     * The two LinearLayout fields wrap groups of child views, so the discount block and the
     * countdown block can each be shown or hidden together.
     */
    @NonNull
    public final LinearLayout containerDiscount;

    @NonNull
    public final LinearLayout containerLiveStartTimeLeft;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDeletePreview;

    /**
     * Unlike the other images, this one is typed as AppCompatImageView, so the view found under
     * its ID must be that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView sivCoverLiveRoomShade;

    @NonNull
    public final TextView tvCalendarNotice;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvHavePaid;

    @NonNull
    public final TextView tvLiveReservation;

    @NonNull
    public final TextView tvLiveSchedulePeople;

    @NonNull
    public final TextView tvLiveStartTime;

    @NonNull
    public final TextView tvLiveStartTimeLeft;

    @NonNull
    public final TextView tvRoomPrice;

    @NonNull
    public final TextView tvRoomTitle;

    @NonNull
    public final TextView tvStartLiveNow;

    private ItemLiveRestCardPreviewBinding(@NonNull View rootView, @NonNull LinearLayout containerDiscount,
            @NonNull LinearLayout containerLiveStartTimeLeft, @NonNull ImageView ivCover,
            @NonNull ImageView ivDeletePreview, @NonNull AppCompatImageView sivCoverLiveRoomShade,
            @NonNull TextView tvCalendarNotice, @NonNull TextView tvDiscount, @NonNull TextView tvHavePaid,
            @NonNull TextView tvLiveReservation, @NonNull TextView tvLiveSchedulePeople,
            @NonNull TextView tvLiveStartTime, @NonNull TextView tvLiveStartTimeLeft, @NonNull TextView tvRoomPrice,
            @NonNull TextView tvRoomTitle, @NonNull TextView tvStartLiveNow) {
        this.rootView = rootView;
        this.containerDiscount = containerDiscount;
        this.containerLiveStartTimeLeft = containerLiveStartTimeLeft;
        this.ivCover = ivCover;
        this.ivDeletePreview = ivDeletePreview;
        this.sivCoverLiveRoomShade = sivCoverLiveRoomShade;
        this.tvCalendarNotice = tvCalendarNotice;
        this.tvDiscount = tvDiscount;
        this.tvHavePaid = tvHavePaid;
        this.tvLiveReservation = tvLiveReservation;
        this.tvLiveSchedulePeople = tvLiveSchedulePeople;
        this.tvLiveStartTime = tvLiveStartTime;
        this.tvLiveStartTimeLeft = tvLiveStartTimeLeft;
        this.tvRoomPrice = tvRoomPrice;
        this.tvRoomTitle = tvRoomTitle;
        this.tvStartLiveNow = tvStartLiveNow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached overload here, because the binding's root is the caller's parent and
     * must exist before inflation.
     */
    @NonNull
    public static ItemLiveRestCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull contract is checked again at run time, since a null parent would leave
        // nothing to inflate into or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent. Because the lookups then search
        // all of parent, a view with a matching ID that parent already held may be found instead
        // of the newly inflated one.
        inflater.inflate(R.layout.item_live_rest_card_preview, parent);
        // Binding parent instead of an inflated root means getRoot hands back the caller's
        // container, including any views it held before.
        return bind(parent);
    }

    @NonNull
    public static ItemLiveRestCardPreviewBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming
        // exactly the view that failed.
        missingId: {
            // Lookups follow field order. If tv_discount and tv_room_title are both absent, for
            // example, the search stops at tv_discount, which is seventh, and only that name
            // appears in the message.
            id = R.id.container_discount;
            LinearLayout containerDiscount = ViewBindings.findChildViewById(rootView, id);
            if (containerDiscount == null) {
                break missingId;
            }

            id = R.id.container_live_start_time_left;
            LinearLayout containerLiveStartTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (containerLiveStartTimeLeft == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_delete_preview;
            ImageView ivDeletePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivDeletePreview == null) {
                break missingId;
            }

            id = R.id.siv_cover_live_room_shade;
            // findChildViewById infers its result type from this declaration, so a view of an
            // incompatible class under this ID throws ClassCastException rather than the
            // missing-view error.
            AppCompatImageView sivCoverLiveRoomShade = ViewBindings.findChildViewById(rootView, id);
            if (sivCoverLiveRoomShade == null) {
                break missingId;
            }

            id = R.id.tv_calendar_notice;
            TextView tvCalendarNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarNotice == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_have_paid;
            TextView tvHavePaid = ViewBindings.findChildViewById(rootView, id);
            if (tvHavePaid == null) {
                break missingId;
            }

            id = R.id.tv_live_reservation;
            TextView tvLiveReservation = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveReservation == null) {
                break missingId;
            }

            id = R.id.tv_live_schedule_people;
            TextView tvLiveSchedulePeople = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveSchedulePeople == null) {
                break missingId;
            }

            // tv_live_start_time and tv_live_start_time_left are separate IDs, and both must be
            // present in the layout.
            id = R.id.tv_live_start_time;
            TextView tvLiveStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStartTime == null) {
                break missingId;
            }

            id = R.id.tv_live_start_time_left;
            TextView tvLiveStartTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveStartTimeLeft == null) {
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

            id = R.id.tv_start_live_now;
            TextView tvStartLiveNow = ViewBindings.findChildViewById(rootView, id);
            if (tvStartLiveNow == null) {
                break missingId;
            }

            // This runs only after all fifteen lookups returned non-null, which lets every public
            // field be declared @NonNull.
            return new ItemLiveRestCardPreviewBinding(rootView, containerDiscount, containerLiveStartTimeLeft, ivCover,
                    ivDeletePreview, sivCoverLiveRoomShade, tvCalendarNotice, tvDiscount, tvHavePaid,
                    tvLiveReservation, tvLiveSchedulePeople, tvLiveStartTime, tvLiveStartTimeLeft, tvRoomPrice,
                    tvRoomTitle, tvStartLiveNow);
        }
        // getResourceName maps the last searched ID back to its qualified resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
