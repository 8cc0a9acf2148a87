/*
 * Binds the live_dialog_gift_group_member tree to a holder with final fields for ten child views:
 * text views, image views, an AvatarImageView, a RecyclerView and a plain View. Both inflate
 * overloads end in bind, and bind also accepts a root inflated by other means. bind resolves the
 * ten ids in a fixed order and stops at the first one missing. Callers therefore get either a
 * binding with every field set or a NullPointerException naming the absent id. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveDialogGiftGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNumber;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public final TextView tvSelfRank;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewSelfRankBg is typed as a plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View viewSelfRankBg;

  private LiveDialogGiftGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull AvatarImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivNumber, @NonNull RecyclerView rvMemberList, @NonNull TextView tvDesc,
      @NonNull TextView tvSelfName, @NonNull TextView tvSelfRank, @NonNull TextView tvTitle,
      @NonNull View viewSelfRankBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivNumber = ivNumber;
    this.rvMemberList = rvMemberList;
    this.tvDesc = tvDesc;
    this.tvSelfName = tvSelfName;
    this.tvSelfRank = tvSelfRank;
    this.tvTitle = tvTitle;
    this.viewSelfRankBg = viewSelfRankBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root keep layout params built for
    // parent. Attaching is a separate step, so the same path serves both flag values.
    View root = inflater.inflate(R.layout.live_dialog_gift_group_member, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_number;
      ImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      // rvMemberList is only looked up here; this class gives it no adapter or layout manager.
      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      TextView tvSelfName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_self_rank;
      TextView tvSelfRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_self_rank_bg;
      View viewSelfRankBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelfRankBg == null) {
        break missingId;
      }

      // The cast runs only after all ten views are found, so a wrong root type shows up as
      // ClassCastException rather than the missing-id error.
      return new LiveDialogGiftGroupMemberBinding((ConstraintLayout) rootView, btnAction, ivAvatar,
          ivBack, ivNumber, rvMemberList, tvDesc, tvSelfName, tvSelfRank, tvTitle, viewSelfRankBg);
    }
    // The ten lookups run from btn_action to view_self_rank_bg. If iv_back is the first one
    // missing, the two lookups before it succeed and the message carries the iv_back resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
