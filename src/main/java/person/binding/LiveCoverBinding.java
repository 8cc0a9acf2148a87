/*
 * Wraps the view_live_cover_layout layout: an RCRelativeLayout root plus five required children,
 * looked up once in bind and exposed as final fields. inflate builds the view tree and passes it
 * to bind. bind can also be called directly on a tree of this layout that was inflated elsewhere,
 * provided its root is an RCRelativeLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class LiveCoverBinding implements ViewBinding {
  /**
   * Typed as the custom RCRelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final TextView iconDesc;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivWorkCover;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final View viewMaskBg;

  private LiveCoverBinding(@NonNull RCRelativeLayout rootView, @NonNull TextView iconDesc,
      @NonNull ImageView ivCenterIcon, @NonNull ImageView ivWorkCover,
      @NonNull TextView tvGoldCount, @NonNull View viewMaskBg) {
    this.rootView = rootView;
    this.iconDesc = iconDesc;
    this.ivCenterIcon = ivCenterIcon;
    this.ivWorkCover = ivWorkCover;
    this.tvGoldCount = tvGoldCount;
    this.viewMaskBg = viewMaskBg;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, and passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_live_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCoverBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Each id is stored before its lookup, so a break exits with the id of the first absent view.
    // Success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.view_mask_bg;
      View viewMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskBg == null) {
        break missingId;
      }

      return new LiveCoverBinding((RCRelativeLayout) rootView, iconDesc, ivCenterIcon, ivWorkCover,
          tvGoldCount, viewMaskBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
