/*
 * Binds a skeleton layout for a music tab, whose ConstraintLayout root contains one nested layout
 * with ID skeleton_module_tab. bind finds that nested view and wraps it in
 * SkeletonModuleTabBinding, so callers reach its children through skeletonTab instead of through
 * direct fields. If the nested view is missing, a NullPointerException names its ID.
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

import app.binding.SkeletonModuleTabBinding;

/**
 * MusicTab 骨架屏layout.
 *
 */
public final class SkeletonRecommendMusicTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than a View, so the nested layout's children are reached
   * through this field.
   */
  @NonNull
  public final SkeletonModuleTabBinding skeletonTab;

  private SkeletonRecommendMusicTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonModuleTabBinding skeletonTab) {
    this.rootView = rootView;
    this.skeletonTab = skeletonTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRecommendMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRecommendMusicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent only for layout params; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.radio_skeleton_layout_recommend_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRecommendMusicTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeleton_module_tab;
      View skeletonTab = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTab == null) {
        break missingId;
      }
      // The nested binding's own bind runs before the root is cast, and anything it throws is not
      // caught here, so its failures reach the caller first.
      SkeletonModuleTabBinding binding_skeletonTab = SkeletonModuleTabBinding.bind(skeletonTab);

      return new SkeletonRecommendMusicTabBinding((ConstraintLayout) rootView, binding_skeletonTab
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
