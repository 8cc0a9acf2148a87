/*
 * Binds a live card skeleton layout whose ConstraintLayout root holds one required
 * SkeletonRectView cover. Both inflate overloads end in bind, which finds that view by id, casts
 * the root and returns the binding.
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

public final class SkeletonItemLiveCardBiserialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvCover;

  private SkeletonItemLiveCardBiserialBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvCover) {
    this.root = root;
    this.srvCover = srvCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonItemLiveCardBiserialBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance with no parent; getRoot() must be added to a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemLiveCardBiserialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by addView below instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_live_card_biserial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemLiveCardBiserialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      return new SkeletonItemLiveCardBiserialBinding((ConstraintLayout) rootView, srvCover);
    }
    // Only srv_cover can be missing here, so the message always names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
