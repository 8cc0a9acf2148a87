/*
 * Holds references to a ConstraintLayout root and the placeholder views inside it: two
 * SkeletonRecyclerView lists and five SkeletonRectView blocks. inflate creates the layout
 * unattached, adds it to parent only when asked, and passes the root to bind. bind looks up each
 * child by id in a fixed order. The first missing id ends the search and is reported by name in a
 * NullPointerException.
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

public final class SkeletonItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView crvOpt;

  @NonNull
  public final SkeletonRecyclerView crvPics;

  @NonNull
  public final SkeletonRectView srvContent;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvGroupSubTitle;

  @NonNull
  public final SkeletonRectView srvGroupTitle;

  @NonNull
  public final SkeletonRectView srvTitle;

  private SkeletonItemGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView crvOpt, @NonNull SkeletonRecyclerView crvPics,
      @NonNull SkeletonRectView srvContent, @NonNull SkeletonRectView srvCover,
      @NonNull SkeletonRectView srvGroupSubTitle, @NonNull SkeletonRectView srvGroupTitle,
      @NonNull SkeletonRectView srvTitle) {
    this.rootView = rootView;
    this.crvOpt = crvOpt;
    this.crvPics = crvPics;
    this.srvContent = srvContent;
    this.srvCover = srvCover;
    this.srvGroupSubTitle = srvGroupSubTitle;
    this.srvGroupTitle = srvGroupTitle;
    this.srvTitle = srvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater use parent for the root's
    // layout params without adding the root. The explicit addView below does the adding, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.skeleton_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemGroupBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the break path can report the last id tried.
    int id;
    missingId: {
      id = R.id.crv_opt;
      SkeletonRecyclerView crvOpt = ViewBindings.findChildViewById(rootView, id);
      if (crvOpt == null) {
        break missingId;
      }

      id = R.id.crv_pics;
      SkeletonRecyclerView crvPics = ViewBindings.findChildViewById(rootView, id);
      if (crvPics == null) {
        break missingId;
      }

      id = R.id.srv_content;
      SkeletonRectView srvContent = ViewBindings.findChildViewById(rootView, id);
      if (srvContent == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_group_sub_title;
      SkeletonRectView srvGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.srv_group_title;
      SkeletonRectView srvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvGroupTitle == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A missing child is therefore
      // reported before a root of the wrong type would raise ClassCastException.
      return new SkeletonItemGroupBinding((ConstraintLayout) rootView, crvOpt, crvPics, srvContent,
          srvCover, srvGroupSubTitle, srvGroupTitle, srvTitle);
    }
    // Example: if srv_cover is missing, crv_opt, crv_pics and srv_content are found first and id
    // equals R.id.srv_cover at the break. The message then carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
