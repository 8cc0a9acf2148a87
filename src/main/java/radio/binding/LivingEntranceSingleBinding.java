/*
 * Gives typed access to the views of a single living-entrance card under a ConstraintLayout root:
 * an avatar, a background and a mask image, a room status icon, and name and source text views.
 * inflate calls inflateWithParent with no parent; that method inflates the layout and hands its
 * root to bind. bind finds the six children in a fixed order and throws on the first missing one,
 * naming it. The holder keeps only these references and does no setup of its own.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * The View Binding class for layout file <b>res/layout/radio_layout_living_entrance_single.xml</b>.
 */
public final class LivingEntranceSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The View with <b>id aiv_care_about_living</b>.
   */
  @NonNull
  public final AvatarImageView livingAvatar;

  /**
   * The View with <b>id iv_care_about_living_background</b>.
   */
  @NonNull
  public final ShapeableImageView backgroundImage;

  /**
   * The View with <b>id iv_care_about_living_mask</b>.
   */
  @NonNull
  public final ShapeableImageView maskImage;

  /**
   * The View with <b>id iv_room_status_care_about_living</b>.
   */
  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * The View with <b>id tv_care_about_living_name</b>.
   */
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The View with <b>id tv_care_about_living_source</b>.
   */
  @NonNull
  public final AppCompatTextView sourceText;

  private LivingEntranceSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView livingAvatar, @NonNull ShapeableImageView backgroundImage,
      @NonNull ShapeableImageView maskImage, @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView sourceText) {
    this.root = rootView;
    this.livingAvatar = livingAvatar;
    this.backgroundImage = backgroundImage;
    this.maskImage = maskImage;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order below. If, for example, iv_room_status_care_about_living is absent,
   * the avatar, background and mask lookups succeed, id keeps
   * R.id.iv_room_status_care_about_living, and the exception reports that id's full resource name.
   */
  @NonNull
  public static LivingEntranceSingleBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.aiv_care_about_living;
      // The result is cast to AvatarImageView on assignment, so a child with this id of another
      // type throws ClassCastException rather than being treated as missing.
      AvatarImageView livingAvatar = ViewBindings.findChildViewById(view, id);
      if (livingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(view, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_mask;
      ShapeableImageView maskImage = ViewBindings.findChildViewById(view, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.iv_room_status_care_about_living;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(view, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(view, id);
      if (sourceText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a missing
      // child is reported ahead of a wrong root type.
      return new LivingEntranceSingleBinding((ConstraintLayout) view, livingAvatar, backgroundImage,
          maskImage, statusIcon, nameText, sourceText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LivingEntranceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add the returned root to a container itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LivingEntranceSingleBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params; the addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_layout_living_entrance_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
