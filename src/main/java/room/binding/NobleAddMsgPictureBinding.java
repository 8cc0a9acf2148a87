/*
 * Binds include_live_streaming_noble_add_msg_picture, a ConstraintLayout with a background image,
 * a shaped head image, an icon container, a guard group view, a follow icon and two texts. inflate
 * builds the tree, and bind resolves the seven children by id in a fixed order. bind stops at the
 * first absent child and reports its resource name in a NullPointerException. An instance exists
 * only after every lookup has succeeded.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class NobleAddMsgPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgNoblePicture;

  /**
   * Only this container is bound; views added inside it later are not tracked by any field here.
   */
  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final GuardGroupView guardGroupViewNobelPicture;

  /**
   * A Material ShapeableImageView, which clips its image to its shape appearance.
   */
  @NonNull
  public final ShapeableImageView headNoblePicture;

  @NonNull
  public final ImageView ivPrivilegedFollowIconNobelPicture;

  @NonNull
  public final TextView levelNoblePicture;

  @NonNull
  public final TextView msgNoblePicture;

  private NobleAddMsgPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgNoblePicture, @NonNull FrameLayout flIconContainer,
      @NonNull GuardGroupView guardGroupViewNobelPicture,
      @NonNull ShapeableImageView headNoblePicture,
      @NonNull ImageView ivPrivilegedFollowIconNobelPicture, @NonNull TextView levelNoblePicture,
      @NonNull TextView msgNoblePicture) {
    this.rootView = rootView;
    this.bgNoblePicture = bgNoblePicture;
    this.flIconContainer = flIconContainer;
    this.guardGroupViewNobelPicture = guardGroupViewNobelPicture;
    this.headNoblePicture = headNoblePicture;
    this.ivPrivilegedFollowIconNobelPicture = ivPrivilegedFollowIconNobelPicture;
    this.levelNoblePicture = levelNoblePicture;
    this.msgNoblePicture = msgNoblePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleAddMsgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleAddMsgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but does not receive the view here; the branch below adds it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_streaming_noble_add_msg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleAddMsgPictureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step sets id first and then searches; after a break that same id reaches
      // getResourceName, so the message always names the lookup that failed.
      id = R.id.bg_noble_picture;
      ImageView bgNoblePicture = ViewBindings.findChildViewById(rootView, id);
      if (bgNoblePicture == null) {
        break missingId;
      }

      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.guard_group_view_nobel_picture;
      GuardGroupView guardGroupViewNobelPicture = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupViewNobelPicture == null) {
        break missingId;
      }

      id = R.id.head_noble_picture;
      ShapeableImageView headNoblePicture = ViewBindings.findChildViewById(rootView, id);
      if (headNoblePicture == null) {
        break missingId;
      }

      id = R.id.iv_privileged_follow_icon_nobel_picture;
      ImageView ivPrivilegedFollowIconNobelPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegedFollowIconNobelPicture == null) {
        break missingId;
      }

      id = R.id.level_noble_picture;
      TextView levelNoblePicture = ViewBindings.findChildViewById(rootView, id);
      if (levelNoblePicture == null) {
        break missingId;
      }

      id = R.id.msg_noble_picture;
      TextView msgNoblePicture = ViewBindings.findChildViewById(rootView, id);
      if (msgNoblePicture == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups, so a root of another type fails
      // with ClassCastException only once every child was found.
      return new NobleAddMsgPictureBinding((ConstraintLayout) rootView, bgNoblePicture,
          flIconContainer, guardGroupViewNobelPicture, headNoblePicture,
          ivPrivilegedFollowIconNobelPicture, levelNoblePicture, msgNoblePicture);
    }
    // Example: if only msg_noble_picture is absent, the first six lookups succeed, id ends as
    // R.id.msg_noble_picture, and the exception text is the fixed prefix followed by that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
