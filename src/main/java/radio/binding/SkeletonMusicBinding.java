/*
 * Binds the radio_skeleton_layout_music layout, whose three children are themselves bound by other
 * binding classes. bind finds each child view by id and passes it as the root to that class's
 * bind, so the nested lookups run within that child's subtree. The two music parts share one
 * binding type and are told apart only by their ids.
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

import app.binding.SkeletonModuleLivePartCircleBinding;
import app.binding.SkeletonMusicPart;

import com.solrino.radio.R;

public final class SkeletonMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonModuleLivePartCircleBinding liveModule;

  @NonNull
  public final SkeletonMusicPart musicPart1;

  @NonNull
  public final SkeletonMusicPart musicPart2;

  private SkeletonMusicBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonModuleLivePartCircleBinding liveModule,
      @NonNull SkeletonMusicPart musicPart1, @NonNull SkeletonMusicPart musicPart2) {
    this.root = root;
    this.liveModule = liveModule;
    this.musicPart1 = musicPart1;
    this.musicPart2 = musicPart2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, while attachToRoot false keeps the inflated
    // root as the return value. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.radio_skeleton_layout_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.skeleton_module_live_part;
      View liveModuleView = ViewBindings.findChildViewById(rootView, id);
      if (liveModuleView == null) {
        break missingId;
      }
      // The nested bind receives the found child as its root. Any exception it throws propagates
      // out of this method unchanged, since nothing here catches it.
      SkeletonModuleLivePartCircleBinding liveModule = SkeletonModuleLivePartCircleBinding.bind(liveModuleView);

      id = R.id.skeleton_module_music_part_1;
      View musicPart1View = ViewBindings.findChildViewById(rootView, id);
      if (musicPart1View == null) {
        break missingId;
      }
      // Each part gets its own SkeletonMusicPart instance, bound from the view found under its own
      // id.
      SkeletonMusicPart musicPart1 = SkeletonMusicPart.bind(musicPart1View);

      id = R.id.skeleton_module_music_part_2;
      View musicPart2View = ViewBindings.findChildViewById(rootView, id);
      if (musicPart2View == null) {
        break missingId;
      }
      SkeletonMusicPart musicPart2 = SkeletonMusicPart.bind(musicPart2View);

      return new SkeletonMusicBinding((ConstraintLayout) rootView, liveModule, musicPart1,
          musicPart2);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns it into a package:type/entry name, so the message ends in, for example,
    // id/skeleton_module_music_part_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
