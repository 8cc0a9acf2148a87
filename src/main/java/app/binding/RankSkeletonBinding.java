/*
 * Binds a skeleton placeholder layout: a ConstraintLayout root with a single SkeletonRectView
 * content block. inflate produces the root and optionally attaches it. bind looks up the block by
 * id and throws a NullPointerException with the resource name if it is absent.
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

public final class RankSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvContent;

  private RankSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvContent) {
    this.rootView = rootView;
    this.srvContent = srvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root itself. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.rank_skeleton_layout_fairy_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view.
    int id;
    missingId: {
      id = R.id.srv_content;
      SkeletonRectView srvContent = ViewBindings.findChildViewById(rootView, id);
      if (srvContent == null) {
        break missingId;
      }

      // The root cast happens after the lookup succeeds. A root that isn't a ConstraintLayout
      // fails here with ClassCastException.
      return new RankSkeletonBinding((ConstraintLayout) rootView, srvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
