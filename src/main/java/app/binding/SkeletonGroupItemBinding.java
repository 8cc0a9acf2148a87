/*
 * Binds the placeholder layout R.layout.skeleton_item_group_dark, exposing two
 * SkeletonRecyclerView lists and seven SkeletonRectView shapes under a ConstraintLayout root.
 * inflate creates the views and hands the root to bind, which searches for the nine children in a
 * fixed order. It builds the binding only when all nine are found; otherwise it throws with the
 * resource name of the first one missing. The binding holds no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;

public final class SkeletonGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView optionsList;

  @NonNull
  public final SkeletonRecyclerView picsList;

  @NonNull
  public final SkeletonRectView contentRect;

  @NonNull
  public final SkeletonRectView content2Rect;

  @NonNull
  public final SkeletonRectView content3Rect;

  @NonNull
  public final SkeletonRectView coverRect;

  @NonNull
  public final SkeletonRectView groupSubTitleRect;

  @NonNull
  public final SkeletonRectView groupTitleRect;

  @NonNull
  public final SkeletonRectView titleRect;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null.
   */
  private SkeletonGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView optionsList, @NonNull SkeletonRecyclerView picsList,
      @NonNull SkeletonRectView contentRect, @NonNull SkeletonRectView content2Rect,
      @NonNull SkeletonRectView content3Rect, @NonNull SkeletonRectView coverRect,
      @NonNull SkeletonRectView groupSubTitleRect, @NonNull SkeletonRectView groupTitleRect,
      @NonNull SkeletonRectView titleRect) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.picsList = picsList;
    this.contentRect = contentRect;
    this.content2Rect = content2Rect;
    this.content3Rect = content3Rect;
    this.coverRect = coverRect;
    this.groupSubTitleRect = groupSubTitleRect;
    this.groupTitleRect = groupTitleRect;
    this.titleRect = titleRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. Attachment happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_group_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A null from any lookup breaks out with id set to that view. For example, if srv_cover is
    // absent, the four lookups before it succeed, id is R.id.srv_cover, and the three lookups
    // after it never run.
    missingId: {
      id = R.id.crv_opt;
      SkeletonRecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.crv_pics;
      SkeletonRecyclerView picsList = ViewBindings.findChildViewById(rootView, id);
      if (picsList == null) {
        break missingId;
      }

      // The three content rectangles use separate ids (srv_content, srv_content2 and
      // srv_content3), so each one must exist on its own.
      id = R.id.srv_content;
      SkeletonRectView contentRect = ViewBindings.findChildViewById(rootView, id);
      if (contentRect == null) {
        break missingId;
      }

      id = R.id.srv_content2;
      SkeletonRectView content2Rect = ViewBindings.findChildViewById(rootView, id);
      if (content2Rect == null) {
        break missingId;
      }

      id = R.id.srv_content3;
      SkeletonRectView content3Rect = ViewBindings.findChildViewById(rootView, id);
      if (content3Rect == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView coverRect = ViewBindings.findChildViewById(rootView, id);
      if (coverRect == null) {
        break missingId;
      }

      id = R.id.srv_group_sub_title;
      SkeletonRectView groupSubTitleRect = ViewBindings.findChildViewById(rootView, id);
      if (groupSubTitleRect == null) {
        break missingId;
      }

      id = R.id.srv_group_title;
      SkeletonRectView groupTitleRect = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleRect == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView titleRect = ViewBindings.findChildViewById(rootView, id);
      if (titleRect == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new SkeletonGroupItemBinding((ConstraintLayout) rootView, optionsList, picsList,
          contentRect, content2Rect, content3Rect, coverRect, groupSubTitleRect, groupTitleRect,
          titleRect);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
