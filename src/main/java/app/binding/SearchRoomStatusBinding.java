/*
 * Binds a room status layout that is inflated straight into a caller-supplied parent, which then
 * acts as the root. bind resolves sixteen required child views in a fixed order: six ImageViews,
 * one AutoScrollRecyclerView, three LinearLayouts and six TextViews. Each one is stored as a final
 * field. Any missing id stops the sequence at that point and raises a NullPointerException
 * carrying the resource name, so a layout change that drops one of these ids fails on the first
 * bind and not later during use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;

public final class SearchRoomStatusBinding implements ViewBinding {
  /**
   * root is whatever view reached bind. When it comes through inflate, that is the caller's
   * parent, not a view declared in the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView centerStatusIv;

  @NonNull
  public final AutoScrollRecyclerView commentRev;

  /**
   * Image and text views come in pairs sharing a suffix, such as ivAskTimes with tvAskTimes. Each
   * half is looked up separately and both are required.
   */
  @NonNull
  public final ImageView ivAskTimes;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLivingTime;

  @NonNull
  public final ImageView ivPlayTimes;

  @NonNull
  public final ImageView ivTalkTimes;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llLivingMsg;

  @NonNull
  public final LinearLayout llReplayMsg;

  @NonNull
  public final TextView tvAskTimes;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLivingTime;

  @NonNull
  public final TextView tvPlayTimes;

  @NonNull
  public final TextView tvRoomPrice;

  @NonNull
  public final TextView tvTalkTimes;

  private SearchRoomStatusBinding(@NonNull View root, @NonNull ImageView centerStatusIv,
      @NonNull AutoScrollRecyclerView commentRev, @NonNull ImageView ivAskTimes,
      @NonNull ImageView ivCover, @NonNull ImageView ivLivingTime, @NonNull ImageView ivPlayTimes,
      @NonNull ImageView ivTalkTimes, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llLivingMsg, @NonNull LinearLayout llReplayMsg,
      @NonNull TextView tvAskTimes, @NonNull TextView tvDiscount, @NonNull TextView tvLivingTime,
      @NonNull TextView tvPlayTimes, @NonNull TextView tvRoomPrice, @NonNull TextView tvTalkTimes) {
    this.root = root;
    this.centerStatusIv = centerStatusIv;
    this.commentRev = commentRev;
    this.ivAskTimes = ivAskTimes;
    this.ivCover = ivCover;
    this.ivLivingTime = ivLivingTime;
    this.ivPlayTimes = ivPlayTimes;
    this.ivTalkTimes = ivTalkTimes;
    this.llDiscount = llDiscount;
    this.llLivingMsg = llLivingMsg;
    this.llReplayMsg = llReplayMsg;
    this.tvAskTimes = tvAskTimes;
    this.tvDiscount = tvDiscount;
    this.tvLivingTime = tvLivingTime;
    this.tvPlayTimes = tvPlayTimes;
    this.tvRoomPrice = tvRoomPrice;
    this.tvTalkTimes = tvTalkTimes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchRoomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an exception naming the parameter before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they are inside parent
    // when bind runs.
    inflater.inflate(R.layout.search_room_status_view_layout, parent);
    // With parent as the root, every lookup searches all of parent's children, including views it
    // held before inflation. The first child in order that matches an id wins.
    return bind(parent);
  }

  @NonNull
  public static SearchRoomStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks follow the field declaration order. Once an earlier view is missing, no later
      // view is looked up.
      id = R.id.center_status_iv;
      ImageView centerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (centerStatusIv == null) {
        break missingId;
      }

      id = R.id.comment_rev;
      // The result type is fixed by the assignment, so a view with this id that is not an
      // AutoScrollRecyclerView throws ClassCastException instead of taking the missing-id path.
      AutoScrollRecyclerView commentRev = ViewBindings.findChildViewById(rootView, id);
      if (commentRev == null) {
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

      id = R.id.iv_living_time;
      ImageView ivLivingTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingTime == null) {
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
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_living_msg;
      LinearLayout llLivingMsg = ViewBindings.findChildViewById(rootView, id);
      if (llLivingMsg == null) {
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

      id = R.id.tv_living_time;
      TextView tvLivingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingTime == null) {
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

      id = R.id.tv_talk_times;
      TextView tvTalkTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTimes == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null, so every public field of the
      // binding is non-null.
      return new SearchRoomStatusBinding(rootView, centerStatusIv, commentRev, ivAskTimes, ivCover,
          ivLivingTime, ivPlayTimes, ivTalkTimes, llDiscount, llLivingMsg, llReplayMsg, tvAskTimes,
          tvDiscount, tvLivingTime, tvPlayTimes, tvRoomPrice, tvTalkTimes);
    }
    // Example: if only tv_room_price is absent, the fourteen earlier lookups succeed and id is
    // left at R.id.tv_room_price. tv_talk_times is never searched, and the message ends with
    // tv_room_price's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
