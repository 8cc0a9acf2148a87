/*
 * Inflates view_pk_userinfo into a caller-supplied parent and holds typed references to fifteen
 * views found under it, from avatar and frame images to text fields and a StarLevelView. inflate
 * attaches the layout and then binds the parent, so the parent is the root that getRoot returns.
 * bind walks the ids in a fixed order and leaves at the first absent one, throwing a
 * NullPointerException carrying that id's resource name. The private constructor runs only after
 * all fifteen lookups succeed, so every public field on a built instance is non-null, and being
 * final none is ever reassigned.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.pk.StarLevelView;

/**
 * Binding for a layout inflated straight into its parent; that parent serves as the root.
 */
public final class ViewPkUserinfoBinding implements ViewBinding {
  /**
   * The parent view passed to inflate or bind; it is the root, not a view from the layout itself.
   */
  @NonNull
  private final View rootNode;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView frameRight;

  @NonNull
  public final ImageView matchedBgLeft;

  @NonNull
  public final ImageView matchedBgRight;

  @NonNull
  public final RelativeLayout snowFlowerLeft;

  @NonNull
  public final RelativeLayout snowFlowerRight;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pkValue;

  @NonNull
  public final TextView repeatWinCount;

  @NonNull
  public final StarLevelView pkLevel;

  @NonNull
  public final View topLine;

  /**
   * Parameter order must match the argument order in bind exactly, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ViewPkUserinfoBinding(@NonNull View rootNode, @NonNull AvatarImageView avatar,
      @NonNull ImageView avatarBg, @NonNull ImageView frame, @NonNull ImageView frameRight,
      @NonNull ImageView matchedBgLeft, @NonNull ImageView matchedBgRight,
      @NonNull RelativeLayout snowFlowerLeft, @NonNull RelativeLayout snowFlowerRight,
      @NonNull TextView dot, @NonNull TextView help, @NonNull TextView name,
      @NonNull TextView pkValue, @NonNull TextView repeatWinCount, @NonNull StarLevelView pkLevel,
      @NonNull View topLine) {
    this.rootNode = rootNode;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.frame = frame;
    this.frameRight = frameRight;
    this.matchedBgLeft = matchedBgLeft;
    this.matchedBgRight = matchedBgRight;
    this.snowFlowerLeft = snowFlowerLeft;
    this.snowFlowerRight = snowFlowerRight;
    this.dot = dot;
    this.help = help;
    this.name = name;
    this.pkValue = pkValue;
    this.repeatWinCount = repeatWinCount;
    this.pkLevel = pkLevel;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootNode;
  }

  @NonNull
  public static ViewPkUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Rejects a null parent with the message "parent" before inflating.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The non-null root makes the inflater add the layout's views to it; the call's return value
    // is dropped.
    inflater.inflate(R.layout.view_pk_userinfo, root);
    // Binding the parent means the lookups below run over all of its children, not only those from
    // this layout.
    return bind(root);
  }

  @NonNull
  public static ViewPkUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiv_self;
      // Each lookup casts to the declared type, so a plain ImageView under aiv_self fails here
      // with ClassCastException rather than with the missing-view message.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_frame_right;
      ImageView frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg_left;
      ImageView matchedBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (matchedBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg_right;
      ImageView matchedBgRight = ViewBindings.findChildViewById(rootView, id);
      if (matchedBgRight == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower_left;
      // Bound as RelativeLayout, so the views under iv_snow_flower_left and iv_snow_flower_right
      // must be RelativeLayout or a subclass.
      RelativeLayout snowFlowerLeft = ViewBindings.findChildViewById(rootView, id);
      if (snowFlowerLeft == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower_right;
      RelativeLayout snowFlowerRight = ViewBindings.findChildViewById(rootView, id);
      if (snowFlowerRight == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_pk_value;
      TextView pkValue = ViewBindings.findChildViewById(rootView, id);
      if (pkValue == null) {
        break missingId;
      }

      id = R.id.tv_repeat_win_count;
      TextView repeatWinCount = ViewBindings.findChildViewById(rootView, id);
      if (repeatWinCount == null) {
        break missingId;
      }

      id = R.id.view_pk_level;
      StarLevelView pkLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkLevel == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ViewPkUserinfoBinding(rootView, avatar, avatarBg, frame, frameRight, matchedBgLeft,
          matchedBgRight, snowFlowerLeft, snowFlowerRight, dot, help, name, pkValue, repeatWinCount,
          pkLevel, topLine);
    }
    // Only a break reaches here; if, say, tv_help is missing, the nine lookups before it passed,
    // id equals R.id.tv_help, and the five after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
