/*
 * Wraps view_live_cover_layout, exposing its RCRelativeLayout root and five children: two
 * TextViews, two ImageViews and a plain View. inflate builds the tree detached from any parent
 * unless asked, then bind looks up each child by id in a fixed order. The first child that is
 * absent aborts construction with a NullPointerException naming that id, so a returned binding
 * always has every field set.
 */
package com.solrino.person.databinding;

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

public final class ViewLiveCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final TextView iconDesc;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView workCover;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final View maskBg;

  private ViewLiveCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
      @NonNull TextView iconDesc, @NonNull ImageView centerIcon, @NonNull ImageView workCover,
      @NonNull TextView goldCount, @NonNull View maskBg) {
    this.rootView = rootView;
    this.iconDesc = iconDesc;
    this.centerIcon = centerIcon;
    this.workCover = workCover;
    this.goldCount = goldCount;
    this.maskBg = maskBg;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment is deferred to addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCoverLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip to the error path with id holding the failing
    // resource; e.g. if icon_desc and iv_center_icon resolve but iv_work_cover does not, id stays
    // R.id.iv_work_cover, the message ends in id/iv_work_cover, and later views are never
    // searched.
    missingId: {
      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.iv_center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.view_mask_bg;
      // maskBg is typed as plain View, so any view class with this id satisfies the lookup.
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      return new ViewLiveCoverLayoutBinding((RCRelativeLayout) rootView, iconDesc, centerIcon,
          workCover, goldCount, maskBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
