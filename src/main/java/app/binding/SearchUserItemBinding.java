/*
 * Binds the ten views of a user row in search results to typed fields. inflateInto inflates the
 * layout directly into a caller-supplied parent and then binds against that parent, so getRoot
 * returns the caller's ViewGroup, not a view created here. bind resolves every child by id in a
 * fixed order. Each one is required, and the first one absent ends binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Generated from layout: item_search_user_layout.xml
 */
public final class SearchUserItemBinding implements ViewBinding {
  /**
   * Holds the parent given to inflateInto, or whatever view was passed to bind; it is never cast,
   * so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Plain View, so any view class under the id div_search_line is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout searchBackground;

  @NonNull
  public final ImageView roomStatus;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView fansAndWorkNum;

  @NonNull
  public final AttentionButton followButton;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final UserIdentificationInfoLayout identificationInfo;

  private SearchUserItemBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull View divider, @NonNull FrameLayout searchBackground, @NonNull ImageView roomStatus,
      @NonNull RelativeLayout userInfo, @NonNull TextView fansAndWorkNum,
      @NonNull AttentionButton followButton, @NonNull TextView introduction,
      @NonNull TextView nickname, @NonNull UserIdentificationInfoLayout identificationInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.searchBackground = searchBackground;
    this.roomStatus = roomStatus;
    this.userInfo = userInfo;
    this.fansAndWorkNum = fansAndWorkNum;
    this.followButton = followButton;
    this.introduction = introduction;
    this.nickname = nickname;
    this.identificationInfo = identificationInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check throws a NullPointerException whose message names the parent argument, before
    // inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, so there is no
    // separate addView step and no detached root.
    inflater.inflate(R.layout.item_search_user_layout, parent);
    // Binding against parent means the lookups search all of parent's children, not only those
    // just inflated.
    return SearchUserItemBinding.bind(parent);
  }

  @NonNull
  public static SearchUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups follow the order below; with both fl_search_bg and user_identification_info_layout
    // absent, only fl_search_bg is named in the message.
    missingId: {
      id = R.id.aiv_search_user_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div_search_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_search_bg;
      FrameLayout searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.iv_search_room_status;
      ImageView roomStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomStatus == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.tv_search_user_fans_and_work_num;
      TextView fansAndWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (fansAndWorkNum == null) {
        break missingId;
      }

      id = R.id.tv_search_user_follow;
      // findChildViewById's result is cast to AttentionButton, so a view of another class under
      // this id fails here with ClassCastException rather than as a missing view.
      AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.tv_search_user_introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.tv_search_user_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_identification_info_layout;
      UserIdentificationInfoLayout identificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (identificationInfo == null) {
        break missingId;
      }

      // rootView is passed through uncast, matching the plain View root field.
      return new SearchUserItemBinding(rootView, avatar, divider, searchBackground, roomStatus,
          userInfo, fansAndWorkNum, followButton, introduction, nickname, identificationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
