/*
 * Binds a layout whose root is a SkeletonConstraintLayout containing six SkeletonRectViews. Both
 * inflate overloads end in bind, which takes the root by cast and then looks up the six rect views
 * in order. It either returns a binding holding all of them or throws naming the first missing ID.
 * rootView and rootLayout refer to the same object: one is kept private behind getRoot and the
 * other is public.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class SkeletonMelbeNixBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Set from a cast of the root, not from an ID lookup, so this field is never the cause of the
   * missing-view exception.
   */
  @NonNull
  public final SkeletonConstraintLayout rootLayout;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView desc;

  @NonNull
  public final SkeletonRectView desc1;

  @NonNull
  public final SkeletonRectView tag1;

  @NonNull
  public final SkeletonRectView tag2;

  @NonNull
  public final SkeletonRectView title;

  private SkeletonMelbeNixBinding2(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonConstraintLayout rootLayout, @NonNull SkeletonRectView avatar,
      @NonNull SkeletonRectView desc, @NonNull SkeletonRectView desc1, @NonNull SkeletonRectView tag1,
      @NonNull SkeletonRectView tag2, @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.desc = desc;
    this.desc1 = desc1;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.title = title;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMelbeNixBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMelbeNixBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent only supplies layout parameters. attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.live_skeleton_layout_guardian_seal_half_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMelbeNixBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup and without setting id. A root of another type throws
      // ClassCastException here and does not reach the missing-ID message.
      SkeletonConstraintLayout rootLayout = (SkeletonConstraintLayout) rootView;

      // Each lookup sets id first. If srv_tag_1 is absent, for instance, the break skips srv_tag_2
      // and srv_title, and the message names srv_tag_1.
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_desc;
      SkeletonRectView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.srv_desc_1;
      SkeletonRectView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.srv_tag_1;
      SkeletonRectView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.srv_tag_2;
      SkeletonRectView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and rootLayout hold one
      // reference.
      return new SkeletonMelbeNixBinding2((SkeletonConstraintLayout) rootView, rootLayout, avatar,
          desc, desc1, tag1, tag2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
