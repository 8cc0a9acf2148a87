/*
 * Binds a two-line skeleton placeholder item: a ConstraintLayout root holding a title bar and a
 * content bar of SkeletonRectView. inflate builds the tree from the layout resource and calls
 * bind, which requires both bars and then casts the root. If either bar is missing, bind throws a
 * NullPointerException naming it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class RadioSkeletonItemHorizontalLineTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvContent;

  @NonNull
  public final SkeletonRectView srvTitle;

  /**
   * Both bars share one type, so swapping srvContent and srvTitle in bind's call would compile and
   * bind the wrong bar.
   */
  private RadioSkeletonItemHorizontalLineTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvContent, @NonNull SkeletonRectView srvTitle) {
    this.rootView = rootView;
    this.srvContent = srvContent;
    this.srvTitle = srvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSkeletonItemHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSkeletonItemHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_skeleton_item_horizontal_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSkeletonItemHorizontalLineTwoBinding bind(@NonNull View rootView) {
    int id;
    // The content bar is checked before the title bar, so if both are missing the message names
    // srv_content.
    missingId: {
      id = R.id.srv_content;
      // The assignment casts the found view to SkeletonRectView, so a view of another class with
      // this id throws ClassCastException.
      SkeletonRectView srvContent = ViewBindings.findChildViewById(rootView, id);
      if (srvContent == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new RadioSkeletonItemHorizontalLineTwoBinding((ConstraintLayout) rootView, srvContent,
          srvTitle);
    }
    // id holds the bar whose lookup failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
