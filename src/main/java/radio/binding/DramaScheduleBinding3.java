/*
 * Binds the schedule skeleton layout, whose one required child is itself wrapped by
 * SkeletonLivePartRectBinding. inflate() inflates without attaching and adds the root to parent
 * only when attachToParent is true. bind() finds the child by id, builds the nested binding from
 * it, and pairs that binding with the ConstraintLayout root.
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

import com.solrino.radio.R;

import app.binding.SkeletonLivePartRectBinding;

public final class DramaScheduleBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonLivePartRectBinding skeletonLivePartRect;

  private DramaScheduleBinding3(@NonNull ConstraintLayout root,
      @NonNull SkeletonLivePartRectBinding skeletonLivePartRect) {
    this.root = root;
    this.skeletonLivePartRect = skeletonLivePartRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaScheduleBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaScheduleBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_skeleton_layout_radio_drama_schedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaScheduleBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeleton_module_live_part_rect;
      View skeletonModuleLivePartRect = ViewBindings.findChildViewById(rootView, id);
      if (skeletonModuleLivePartRect == null) {
        break missingId;
      }
      // The nested binding is created from the found child view, not from rootView.
      SkeletonLivePartRectBinding binding_skeletonLivePartRect = SkeletonLivePartRectBinding.bind(skeletonModuleLivePartRect);

      return new DramaScheduleBinding3((ConstraintLayout) rootView, binding_skeletonLivePartRect);
    }
    // Reached only through the break, where id holds the failed lookup; getResourceName turns it
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
