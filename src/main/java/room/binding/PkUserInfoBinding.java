/*
 * Binds the PK user info view, whose layout is inflated straight into a caller-supplied parent
 * instead of into a new root of its own. The only inflate overload requires that parent, adds the
 * layout's views to it, and then binds the parent itself. As a result getRoot returns the same
 * ViewGroup the caller passed in. bind looks up fifteen children by id in declaration order and
 * throws a NullPointerException naming the first one not found. Unlike the other bindings, it
 * keeps rootView as a plain View and performs no cast.
 */
package room.binding;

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

public final class PkUserInfoBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * this binding created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView aivSelf;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivFrameRight;

  @NonNull
  public final ImageView ivMatchedBgLeft;

  @NonNull
  public final ImageView ivMatchedBgRight;

  /**
   * Despite the iv prefix these two are RelativeLayouts, and the typed assignments in bind require
   * that class.
   */
  @NonNull
  public final RelativeLayout ivSnowFlowerLeft;

  @NonNull
  public final RelativeLayout ivSnowFlowerRight;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPkValue;

  @NonNull
  public final TextView tvRepeatWinCount;

  /**
   * A StarLevelView. bind fails with a ClassCastException if view_pk_level is some other class.
   */
  @NonNull
  public final StarLevelView viewPkLevel;

  /**
   * Plain View, so any view type under view_top_line is accepted.
   */
  @NonNull
  public final View viewTopLine;

  private PkUserInfoBinding(@NonNull View rootView, @NonNull AvatarImageView aivSelf,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivFrame, @NonNull ImageView ivFrameRight,
      @NonNull ImageView ivMatchedBgLeft, @NonNull ImageView ivMatchedBgRight,
      @NonNull RelativeLayout ivSnowFlowerLeft, @NonNull RelativeLayout ivSnowFlowerRight,
      @NonNull TextView tvDot, @NonNull TextView tvHelp, @NonNull TextView tvName,
      @NonNull TextView tvPkValue, @NonNull TextView tvRepeatWinCount,
      @NonNull StarLevelView viewPkLevel, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.aivSelf = aivSelf;
    this.ivAvatarBg = ivAvatarBg;
    this.ivFrame = ivFrame;
    this.ivFrameRight = ivFrameRight;
    this.ivMatchedBgLeft = ivMatchedBgLeft;
    this.ivMatchedBgRight = ivMatchedBgRight;
    this.ivSnowFlowerLeft = ivSnowFlowerLeft;
    this.ivSnowFlowerRight = ivSnowFlowerRight;
    this.tvDot = tvDot;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvPkValue = tvPkValue;
    this.tvRepeatWinCount = tvRepeatWinCount;
    this.viewPkLevel = viewPkLevel;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent and
    // returns parent, so nothing needs to be added separately.
    inflater.inflate(R.layout.view_pk_userinfo, parent);
    // Binding parent means the lookups search all of parent's descendants, including any children
    // it already held. Ids in this layout therefore must not repeat among those children.
    return PkUserInfoBinding.bind(parent);
  }

  @NonNull
  public static PkUserInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error message.
    int id;
    missingId: {
      // If aiv_self resolves but iv_frame does not, the third lookup breaks out and the message
      // names iv_frame. The twelve views after it are not searched.
      id = R.id.aiv_self;
      AvatarImageView aivSelf = ViewBindings.findChildViewById(rootView, id);
      if (aivSelf == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_frame_right;
      ImageView ivFrameRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameRight == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg_left;
      ImageView ivMatchedBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_matched_bg_right;
      ImageView ivMatchedBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchedBgRight == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower_left;
      RelativeLayout ivSnowFlowerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowFlowerLeft == null) {
        break missingId;
      }

      id = R.id.iv_snow_flower_right;
      RelativeLayout ivSnowFlowerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSnowFlowerRight == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pk_value;
      TextView tvPkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPkValue == null) {
        break missingId;
      }

      id = R.id.tv_repeat_win_count;
      TextView tvRepeatWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatWinCount == null) {
        break missingId;
      }

      id = R.id.view_pk_level;
      StarLevelView viewPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewPkLevel == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // No cast here: rootView is stored as a View, so bind accepts any view, including the parent
      // passed by inflate.
      return new PkUserInfoBinding(rootView, aivSelf, ivAvatarBg, ivFrame, ivFrameRight,
          ivMatchedBgLeft, ivMatchedBgRight, ivSnowFlowerLeft, ivSnowFlowerRight, tvDot, tvHelp,
          tvName, tvPkValue, tvRepeatWinCount, viewPkLevel, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
