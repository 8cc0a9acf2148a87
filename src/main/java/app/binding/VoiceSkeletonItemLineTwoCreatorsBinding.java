/*
 * Binds a layout of three SkeletonRectView children, a cover block and two lines, under a
 * ConstraintLayout root. inflate loads R.layout.voice_skeleton_item_line_two_creators and sends
 * its root to bind. bind looks up srv_cover, srv_line_1 and srv_line_2 in that order. It returns
 * the binding only when all three exist, and otherwise throws naming the first one missing.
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

public final class VoiceSkeletonItemLineTwoCreatorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  private VoiceSkeletonItemLineTwoCreatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSkeletonItemLineTwoCreatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSkeletonItemLineTwoCreatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. A true
    // attachToParent then calls addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.voice_skeleton_item_line_two_creators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSkeletonItemLineTwoCreatorsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being searched for. If srv_line_2 is missing, the two
    // earlier lookups succeed and id is left at srv_line_2 for the message.
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is anything but a ConstraintLayout.
      return new VoiceSkeletonItemLineTwoCreatorsBinding((ConstraintLayout) rootView, srvCover,
          srvLine1, srvLine2);
    }
    // Reached only through a break; the resource name identifies which of the three views the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
