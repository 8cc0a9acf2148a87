/*
 * Binds a playback card layout that is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent. inflate appends the layout's content to the parent and calls bind
 * on the parent. bind resolves thirteen descendants in a fixed order: five images, two linear
 * layouts and six text views. It then builds the binding, or throws naming the first id it could
 * not find. Nothing is held beyond these references.
 */
package room.binding;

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

/**
 * View binding for the {@code item_live_rest_card_playback} layout, which is inflated into its
 * parent.
 */
public final class LiveRestCardPlaybackBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; all thirteen views are searched for
   * beneath it.
   */
  @NonNull
  private final View root;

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

  /**
   * Private, so every instance comes from bind with all thirteen views present.
   */
  private LiveRestCardPlaybackBinding(@NonNull View root, @NonNull ImageView centerStatusIv,
      @NonNull ImageView ivAskTimes, @NonNull ImageView ivCover, @NonNull ImageView ivPlayTimes,
      @NonNull ImageView ivTalkTimes, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llReplayMsg, @NonNull TextView tvAskTimes,
      @NonNull TextView tvDiscount, @NonNull TextView tvPlayTimes, @NonNull TextView tvRoomPrice,
      @NonNull TextView tvRoomTitle, @NonNull TextView tvTalkTimes) {
    this.root = root;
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
    return root;
  }

  /**
   * Can also be called on its own with any view that already contains this layout's views, for
   * example a parent into which the layout was inflated earlier.
   */
  @NonNull
  public static LiveRestCardPlaybackBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the lookup that returned null, and the code after the block turns it
    // into the message. The return inside the block is the only way to get a binding, so a card
    // with a missing view never gets one.
    missingId: {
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

      // The two LinearLayouts are checked in the same chain as the plain views, so a layout
      // without the discount or replay rows fails binding as a whole.
      id = R.id.ll_discount;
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

      return new LiveRestCardPlaybackBinding(rootView, centerStatusIv, ivAskTimes, ivCover,
          ivPlayTimes, ivTalkTimes, llDiscount, llReplayMsg, tvAskTimes, tvDiscount, tvPlayTimes,
          tvRoomPrice, tvRoomTitle, tvTalkTimes);
    }
    // getResourceName gives the id's package:type/entry form; for example, a missing price view
    // gives a message ending in "id/tv_room_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attach flag, because the layout's content always goes into the given parent.
   */
  @NonNull
  public static LiveRestCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating, despite the non-null annotation, with an exception naming the
    // parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the content; bind then searches parent, not the
    // ignored return value.
    inflater.inflate(R.layout.item_live_rest_card_playback, parent);
    return bind(parent);
  }
}
