/*
 * Gives typed access to a PK user info block: an avatar with background, frame and mask images, a
 * snow-flower group, a match label, a dot and a user name. Unlike the other bindings, this one
 * offers only a two-argument inflate. That inflate adds the layout's contents straight into the
 * caller's parent, and bind is then run on that parent. The binding therefore has no root of its
 * own; getRoot returns the parent that was passed in. Each of the nine child ids must be found
 * somewhere under that parent, or bind throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveViewMultiPkUserinfoBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind received. After inflate, it is the caller's
   * parent, so its concrete class is not fixed by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView aivSelf;

  @NonNull
  public final ShapeableImageView ivAvatarBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ShapeableImageView ivMatchedBg;

  @NonNull
  public final ShapeableImageView ivPkAvatarMask;

  @NonNull
  public final RelativeLayout ivSnowFlower;

  @NonNull
  public final AppCompatTextView tvPkAvatarMatch;

  @NonNull
  public final TextView tvPkDot;

  @NonNull
  public final TextView tvPkUserName;

  private LiveViewMultiPkUserinfoBinding(@NonNull View rootView, @NonNull AvatarImageView aivSelf,
      @NonNull ShapeableImageView ivAvatarBg, @NonNull ImageView ivFrame,
      @NonNull ShapeableImageView ivMatchedBg, @NonNull ShapeableImageView ivPkAvatarMask,
      @NonNull RelativeLayout ivSnowFlower, @NonNull AppCompatTextView tvPkAvatarMatch,
      @NonNull TextView tvPkDot, @NonNull TextView tvPkUserName) {
    this.rootView = rootView;
    this.aivSelf = aivSelf;
    this.ivAvatarBg = ivAvatarBg;
    this.ivFrame = ivFrame;
    this.ivMatchedBg = ivMatchedBg;
    this.ivPkAvatarMask = ivPkAvatarMask;
    this.ivSnowFlower = ivSnowFlower;
    this.tvPkAvatarMatch = tvPkAvatarMatch;
    this.tvPkDot = tvPkDot;
    this.tvPkUserName = tvPkUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewMultiPkUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so the explicit check fails fast with a
    // named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and its return value is
    // not needed here.
    inflater.inflate(R.layout.live_view_multi_pk_userinfo, parent);
    // Binding the parent makes every lookup search all of parent's children. Ids from this layout
    // should therefore not also appear on other views already in that parent, or those views can
    // be found instead.
    return bind(parent);
  }

  @NonNull
  public static LiveViewMultiPkUserinfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Nine ids are resolved in field order, and the first missing one ends the block.
    missingId: {
      id = R.id.aiv_self;
      AvatarImageView aivSelf = ViewBindings.findChildViewById(rootView, id);
      if (aivSelf == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ShapeableImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg;
      ShapeableImageView ivMatchedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_avatar_mask;
      ShapeableImageView ivPkAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPkAvatarMask == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower;
      RelativeLayout ivSnowFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowFlower == null) {
        break missingId;
      }

      id = R.id.tv_pk_avatar_match;
      AppCompatTextView tvPkAvatarMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPkAvatarMatch == null) {
        break missingId;
      }

      id = R.id.tv_pk_dot;
      TextView tvPkDot = ViewBindings.findChildViewById(rootView, id);
      if (tvPkDot == null) {
        break missingId;
      }

      id = R.id.tv_pk_user_name;
      TextView tvPkUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkUserName == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View can serve as the root here.
      return new LiveViewMultiPkUserinfoBinding(rootView, aivSelf, ivAvatarBg, ivFrame, ivMatchedBg,
          ivPkAvatarMask, ivSnowFlower, tvPkAvatarMatch, tvPkDot, tvPkUserName);
    }
    // The message names the first id not found under rootView, which after inflate is the caller's
    // parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
