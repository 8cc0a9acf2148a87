/*
 * Gives typed access to the six child views of the item_live_config layout under its
 * RelativeLayout root. These mix the Material ShapeableImageView, plain platform views, and the
 * RCImageView and RCFrameLayout classes from com.solrino.ui.round. Inflation always passes through
 * bind, which looks up the ids in field order and builds the binding only after all six are found.
 * Any missing id ends in a NullPointerException carrying that id's resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.round.RCImageView;

/**
 * A view binding for {@link RelativeLayout} rooted at the file res/layout/item_live_config.xml.
 */
public final class LiveConfigItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Field names drop the iv_ prefix of their ids: cover comes from R.id.iv_cover, coverCover from
   * iv_cover_cover and coverCoverBg from iv_cover_cover_bg.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView coverCover;

  @NonNull
  public final RCImageView coverCoverBg;

  @NonNull
  public final RCFrameLayout rcFlCheckBg;

  @NonNull
  public final FrameLayout rcPhoto;

  @NonNull
  public final TextView titleTv;

  private LiveConfigItemBinding(@NonNull RelativeLayout root,
      @NonNull ShapeableImageView cover, @NonNull ImageView coverCover,
      @NonNull RCImageView coverCoverBg, @NonNull RCFrameLayout rcFlCheckBg,
      @NonNull FrameLayout rcPhoto, @NonNull TextView titleTv) {
    this.root = root;
    this.cover = cover;
    this.coverCover = coverCover;
    this.coverCoverBg = coverCoverBg;
    this.rcFlCheckBg = rcFlCheckBg;
    this.rcPhoto = rcPhoto;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root the inflated
    // RelativeLayout, even when a parent is given.
    View root = inflater.inflate(R.layout.item_live_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveConfigItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The generic lookup casts to ShapeableImageView, so a different view class at iv_cover
      // throws ClassCastException instead of reaching the break.
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover_cover;
      ImageView coverCover = ViewBindings.findChildViewById(rootView, id);
      if (coverCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_cover_bg;
      RCImageView coverCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverCoverBg == null) {
        break missingId;
      }

      id = R.id.rc_fl_check_bg;
      RCFrameLayout rcFlCheckBg = ViewBindings.findChildViewById(rootView, id);
      if (rcFlCheckBg == null) {
        break missingId;
      }

      id = R.id.rc_photo;
      FrameLayout rcPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcPhoto == null) {
        break missingId;
      }

      // title_tv is the sixth and last check. If it alone is absent, id still holds R.id.title_tv
      // when the block is left, and that name goes into the message.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LiveConfigItemBinding((RelativeLayout) rootView, cover, coverCover, coverCoverBg,
          rcFlCheckBg, rcPhoto, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
