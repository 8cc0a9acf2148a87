/*
 * Binds a list item with avatar, cover, hot icon, two more-buttons, video-play icon, comment
 * count, reply tag, date, nickname, title and divider. Unlike most bindings here it has no
 * detached inflate: the layout is inflated straight into a required parent, and that parent
 * becomes the binding root. bind checks the twelve children one by one in fixed order and throws
 * NullPointerException naming the first missing ID. Every view field is final and assigned once in
 * the private constructor.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class FoxDormItemBinding implements ViewBinding {
  /**
   * Typed as View and never cast in bind, so whatever container was passed becomes the root;
   * getRoot therefore returns the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final ImageView ivMoreBtnBottom;

  @NonNull
  public final ImageView ivMoreBtnTop;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCreateTeamReplyTag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so any view class carrying v_divider passes the lookup.
   */
  @NonNull
  public final View vDivider;

  private FoxDormItemBinding(@NonNull View rootView, @NonNull AvatarImageView ivAvatar,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivHotIcon,
      @NonNull ImageView ivMoreBtnBottom, @NonNull ImageView ivMoreBtnTop,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCreateTeamReplyTag, @NonNull TextView tvDate,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivHotIcon = ivHotIcon;
    this.ivMoreBtnBottom = ivMoreBtnBottom;
    this.ivMoreBtnTop = ivMoreBtnTop;
    this.ivVideoPlay = ivVideoPlay;
    this.tvCommentCount = tvCommentCount;
    this.tvCreateTeamReplyTag = tvCreateTeamReplyTag;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FoxDormItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but a Java caller can still pass null; failing here
    // gives a message naming the parameter instead of a failure deeper in the inflater.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // calling this twice on one parent adds the layout's views again.
    inflater.inflate(R.layout.radio_item_fox_dorm, parent);
    // With a non-null root, inflate returns that root, so binding parent is binding the attached
    // result; the lookups search all of parent's children, including any it already held.
    return bind(parent);
  }

  @NonNull
  public static FoxDormItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child; for
    // example, if the avatar and cover exist but iv_hot_icon does not, the message names
    // iv_hot_icon and the later nine views are not searched.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_hot_icon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_btn_bottom;
      ImageView ivMoreBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtnBottom == null) {
        break missingId;
      }

      id = R.id.iv_more_btn_top;
      ImageView ivMoreBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBtnTop == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_create_team_reply_tag;
      TextView tvCreateTeamReplyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeamReplyTag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FoxDormItemBinding(rootView, ivAvatar, ivCover, ivHotIcon, ivMoreBtnBottom,
          ivMoreBtnTop, ivVideoPlay, tvCommentCount, tvCreateTeamReplyTag, tvDate, tvNickname,
          tvTitle, vDivider);
    }
    // The numeric ID is turned into its resource name so the message shows which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
