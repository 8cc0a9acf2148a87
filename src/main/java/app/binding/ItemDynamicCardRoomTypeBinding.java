/*
 * Gives typed access to the views of the item_dynamic_card_room_type layout, whose root is a
 * FrameLayout. The one-argument inflate forwards to the three-argument inflate with no parent.
 * That method inflates without attaching, optionally adds the root to the parent, and hands it to
 * bind. bind performs sixteen id lookups in a fixed order plus one cast of the root, then passes
 * the seventeen resulting views and the root to the private constructor. A view that cannot be
 * found ends the search with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;

public final class ItemDynamicCardRoomTypeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView centerStatusIcon;

    @NonNull
    public final AutoScrollRecyclerView commentRecycler;

    @NonNull
    public final ImageView askTimesIcon;

    @NonNull
    public final ImageView coverIcon;

    @NonNull
    public final ImageView livingTimeIcon;

    @NonNull
    public final ImageView playTimesIcon;

    @NonNull
    public final ImageView talkTimesIcon;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final LinearLayout livingMsgLayout;

    @NonNull
    public final LinearLayout replayMsgLayout;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView askTimesText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView livingTimeText;

    @NonNull
    public final TextView playTimesText;

    @NonNull
    public final TextView roomPriceText;

    @NonNull
    public final TextView talkTimesText;

    private ItemDynamicCardRoomTypeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView centerStatusIcon,
            @NonNull AutoScrollRecyclerView commentRecycler,
            @NonNull ImageView askTimesIcon,
            @NonNull ImageView coverIcon,
            @NonNull ImageView livingTimeIcon,
            @NonNull ImageView playTimesIcon,
            @NonNull ImageView talkTimesIcon,
            @NonNull LinearLayout discountLayout,
            @NonNull LinearLayout livingMsgLayout,
            @NonNull LinearLayout replayMsgLayout,
            @NonNull FrameLayout container,
            @NonNull TextView askTimesText,
            @NonNull TextView discountText,
            @NonNull TextView livingTimeText,
            @NonNull TextView playTimesText,
            @NonNull TextView roomPriceText,
            @NonNull TextView talkTimesText)
    {
        this.root = rootView;
        this.centerStatusIcon = centerStatusIcon;
        this.commentRecycler = commentRecycler;
        this.askTimesIcon = askTimesIcon;
        this.coverIcon = coverIcon;
        this.livingTimeIcon = livingTimeIcon;
        this.playTimesIcon = playTimesIcon;
        this.talkTimesIcon = talkTimesIcon;
        this.discountLayout = discountLayout;
        this.livingMsgLayout = livingMsgLayout;
        this.replayMsgLayout = replayMsgLayout;
        this.container = container;
        this.askTimesText = askTimesText;
        this.discountText = discountText;
        this.livingTimeText = livingTimeText;
        this.playTimesText = playTimesText;
        this.roomPriceText = roomPriceText;
        this.talkTimesText = talkTimesText;
    }

    // 返回根布局
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDynamicCardRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's layout_ attributes from the XML are not turned into
        // layout params; callers that need them should use the three-argument overload with the
        // intended parent.
        return inflate(inflater, null, false);
    }

    // 加载布局并返回对应的 Binding 实例
    @NonNull
    public static ItemDynamicCardRoomTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root rather than parent, which bind
        // expects; the attach is done separately by addView, which throws if attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.item_dynamic_card_room_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static ItemDynamicCardRoomTypeBinding bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        // The first null lookup breaks out of the block with id still set to that view's id, so
        // only the earliest absent view in this order appears in the message.
        missingId: {
            id = R.id.center_status_iv;
            ImageView centerStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerStatusIcon == null) {
                break missingId;
            }

            id = R.id.comment_rev;
            // findChildViewById returns its result as whatever type it is assigned to; if the view
            // with this id is not an AutoScrollRecyclerView, the assignment throws
            // ClassCastException rather than reaching the missing-id path.
            AutoScrollRecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (commentRecycler == null) {
                break missingId;
            }

            id = R.id.iv_ask_times;
            ImageView askTimesIcon = ViewBindings.findChildViewById(rootView, id);
            if (askTimesIcon == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
            if (coverIcon == null) {
                break missingId;
            }

            id = R.id.iv_living_time;
            ImageView livingTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (livingTimeIcon == null) {
                break missingId;
            }

            id = R.id.iv_play_times;
            ImageView playTimesIcon = ViewBindings.findChildViewById(rootView, id);
            if (playTimesIcon == null) {
                break missingId;
            }

            id = R.id.iv_talk_times;
            ImageView talkTimesIcon = ViewBindings.findChildViewById(rootView, id);
            if (talkTimesIcon == null) {
                break missingId;
            }

            id = R.id.ll_discount;
            LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
            if (discountLayout == null) {
                break missingId;
            }

            id = R.id.ll_living_msg;
            LinearLayout livingMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (livingMsgLayout == null) {
                break missingId;
            }

            id = R.id.ll_replay_msg;
            LinearLayout replayMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (replayMsgLayout == null) {
                break missingId;
            }

            // This cast sits between the lookups, so a root that is not a FrameLayout throws
            // ClassCastException here even if later text views are absent; it never reaches break
            // missingId.
            FrameLayout container = (FrameLayout) rootView;

            // The lookups resume for the six text views; id was last set to ll_replay_msg and is
            // overwritten before any further break.
            id = R.id.tv_ask_times;
            TextView askTimesText = ViewBindings.findChildViewById(rootView, id);
            if (askTimesText == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.tv_living_time;
            TextView livingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (livingTimeText == null) {
                break missingId;
            }

            id = R.id.tv_play_times;
            TextView playTimesText = ViewBindings.findChildViewById(rootView, id);
            if (playTimesText == null) {
                break missingId;
            }

            id = R.id.tv_room_price;
            TextView roomPriceText = ViewBindings.findChildViewById(rootView, id);
            if (roomPriceText == null) {
                break missingId;
            }

            id = R.id.tv_talk_times;
            TextView talkTimesText = ViewBindings.findChildViewById(rootView, id);
            if (talkTimesText == null) {
                break missingId;
            }

            // rootView is cast a second time for root, so root and container refer to the same
            // FrameLayout.
            return new ItemDynamicCardRoomTypeBinding((FrameLayout) rootView, centerStatusIcon,
                    commentRecycler, askTimesIcon, coverIcon, livingTimeIcon, playTimesIcon,
                    talkTimesIcon, discountLayout, livingMsgLayout, replayMsgLayout, container,
                    askTimesText, discountText, livingTimeText, playTimesText, roomPriceText,
                    talkTimesText);
        }
        // id holds the id of the failed lookup; getResourceName converts it to a
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
