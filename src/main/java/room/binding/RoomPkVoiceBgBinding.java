/*
 * Binds the layout_room_pk_voice_bg tree: a ConstraintLayout root with seven AppCompatImageView
 * children. The tree can come from inflating the layout or from a tree built elsewhere. inflate
 * builds the view without letting the inflater attach it, optionally adds it to the parent, and
 * then bind resolves the seven images by ID. The root is exposed both through getRoot() and
 * through the rootLayout field, which refer to the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomPkVoiceBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPkBottomLeft;

  @NonNull
  public final AppCompatImageView ivPkBottomRight;

  @NonNull
  public final AppCompatImageView ivPkLightH;

  @NonNull
  public final AppCompatImageView ivPkLightVLeft;

  @NonNull
  public final AppCompatImageView ivPkLightVRight;

  @NonNull
  public final AppCompatImageView ivPkTopLeft;

  @NonNull
  public final AppCompatImageView ivPkTopRight;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private RoomPkVoiceBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPkBottomLeft, @NonNull AppCompatImageView ivPkBottomRight,
      @NonNull AppCompatImageView ivPkLightH, @NonNull AppCompatImageView ivPkLightVLeft,
      @NonNull AppCompatImageView ivPkLightVRight, @NonNull AppCompatImageView ivPkTopLeft,
      @NonNull AppCompatImageView ivPkTopRight, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivPkBottomLeft = ivPkBottomLeft;
    this.ivPkBottomRight = ivPkBottomRight;
    this.ivPkLightH = ivPkLightH;
    this.ivPkLightVLeft = ivPkLightVLeft;
    this.ivPkLightVRight = ivPkLightVRight;
    this.ivPkTopLeft = ivPkTopLeft;
    this.ivPkTopRight = ivPkTopRight;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and the result is attached
   * nowhere.
   */
  @NonNull
  public static RoomPkVoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkVoiceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root. Any attaching is done
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_pk_voice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkVoiceBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups run in a fixed order, and the first null sends control to the throw with id
      // still set to it. For example, if the two bottom images resolve and iv_pk_light_h does not,
      // the exception names iv_pk_light_h.
      id = R.id.iv_pk_bottomleft;
      AppCompatImageView ivPkBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPkBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_bottomright;
      AppCompatImageView ivPkBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPkBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_h;
      AppCompatImageView ivPkLightH = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLightH == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_v_left;
      AppCompatImageView ivPkLightVLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLightVLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_v_right;
      AppCompatImageView ivPkLightVRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLightVRight == null) {
        break missingId;
      }

      id = R.id.iv_pk_topleft;
      AppCompatImageView ivPkTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_pk_topright;
      AppCompatImageView ivPkTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTopRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches
      // descendants. The cast comes after all seven lookups, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The same cast supplies the rootView argument, so rootView and rootLayout end up as one
      // object.
      return new RoomPkVoiceBgBinding((ConstraintLayout) rootView, ivPkBottomLeft, ivPkBottomRight,
          ivPkLightH, ivPkLightVLeft, ivPkLightVRight, ivPkTopLeft, ivPkTopRight, rootLayout);
    }
    // The concat below yields "Missing required view with ID: " followed by this
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
