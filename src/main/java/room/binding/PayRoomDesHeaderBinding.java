/*
 * Binds the pay-room description header, a RelativeLayout holding a cover image and nine other
 * named children. inflate builds the tree from its layout and passes the root to bind. bind
 * resolves every child by id in a fixed sequence and only then calls the private constructor, so a
 * returned binding never holds a null view. When any id is not found, bind drops the rest of the
 * sequence and throws a NullPointerException whose message carries that id's resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.image.CustomSizeImageView;

public final class PayRoomDesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the custom-size image view type, so the view under this id must be that class or a
   * subclass; a plain ImageView fails the assignment in bind.
   */
  @NonNull
  public final CustomSizeImageView ivPayLiveRoomDesCover;

  /**
   * A nested container inside the root. It is also a RelativeLayout but is a different view from
   * the one held in rootView.
   */
  @NonNull
  public final RelativeLayout rlPayLiveRoomCoverandtime;

  @NonNull
  public final TextView tvAnchorHotLives;

  @NonNull
  public final TextView tvBuyNumDes;

  @NonNull
  public final TextView tvPayroomDesAnchorNickname;

  @NonNull
  public final TextView tvPayroomDesIntro;

  @NonNull
  public final TextView tvPayroomDesTitle;

  @NonNull
  public final TextView tvRoomDesc;

  @NonNull
  public final TextView tvStartPlayTime;

  @NonNull
  public final TextView tvStartTimeCountdown;

  /**
   * Takes the root plus ten children in the same order bind finds them. That order matters because
   * many parameters share the TextView type, so a swap would still compile.
   */
  private PayRoomDesHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSizeImageView ivPayLiveRoomDesCover,
      @NonNull RelativeLayout rlPayLiveRoomCoverandtime, @NonNull TextView tvAnchorHotLives,
      @NonNull TextView tvBuyNumDes, @NonNull TextView tvPayroomDesAnchorNickname,
      @NonNull TextView tvPayroomDesIntro, @NonNull TextView tvPayroomDesTitle,
      @NonNull TextView tvRoomDesc, @NonNull TextView tvStartPlayTime,
      @NonNull TextView tvStartTimeCountdown) {
    this.rootView = rootView;
    this.ivPayLiveRoomDesCover = ivPayLiveRoomDesCover;
    this.rlPayLiveRoomCoverandtime = rlPayLiveRoomCoverandtime;
    this.tvAnchorHotLives = tvAnchorHotLives;
    this.tvBuyNumDes = tvBuyNumDes;
    this.tvPayroomDesAnchorNickname = tvPayroomDesAnchorNickname;
    this.tvPayroomDesIntro = tvPayroomDesIntro;
    this.tvPayroomDesTitle = tvPayroomDesTitle;
    this.tvRoomDesc = tvRoomDesc;
    this.tvStartPlayTime = tvStartPlayTime;
    this.tvStartTimeCountdown = tvStartTimeCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRoomDesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRoomDesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means bind sees the header root itself, not
    // the parent, even when attachToParent is true.
    View root = inflater.inflate(R.layout.header_pay_room_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRoomDesHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error message.
    int id;
    missingId: {
      // Ten lookups follow. If tv_room_desc is missing, for example, the first seven succeed, the
      // eighth breaks out, and the message names tv_room_desc.
      id = R.id.iv_pay_live_room_des_cover;
      CustomSizeImageView ivPayLiveRoomDesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPayLiveRoomDesCover == null) {
        break missingId;
      }

      id = R.id.rl_pay_live_room_coverandtime;
      RelativeLayout rlPayLiveRoomCoverandtime = ViewBindings.findChildViewById(rootView, id);
      if (rlPayLiveRoomCoverandtime == null) {
        break missingId;
      }

      id = R.id.tv_anchor_hot_lives;
      TextView tvAnchorHotLives = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorHotLives == null) {
        break missingId;
      }

      id = R.id.tv_buy_num_des;
      TextView tvBuyNumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumDes == null) {
        break missingId;
      }

      id = R.id.tv_payroom_des_anchor_nickname;
      TextView tvPayroomDesAnchorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPayroomDesAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_payroom_des_intro;
      TextView tvPayroomDesIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPayroomDesIntro == null) {
        break missingId;
      }

      id = R.id.tv_payroom_des_title;
      TextView tvPayroomDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayroomDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_desc;
      TextView tvRoomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_play_time;
      TextView tvStartPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_countdown;
      TextView tvStartTimeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeCountdown == null) {
        break missingId;
      }

      // The cast throws if the view passed to bind is not a RelativeLayout.
      return new PayRoomDesHeaderBinding((RelativeLayout) rootView, ivPayLiveRoomDesCover,
          rlPayLiveRoomCoverandtime, tvAnchorHotLives, tvBuyNumDes, tvPayroomDesAnchorNickname,
          tvPayroomDesIntro, tvPayroomDesTitle, tvRoomDesc, tvStartPlayTime, tvStartTimeCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
