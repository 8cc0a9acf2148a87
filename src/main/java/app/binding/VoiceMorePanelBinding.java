/*
 * Gives typed access to the seven child views of the voice more-panel layout: images, a
 * RecyclerView, two Space views and two text views. Each inflate overload inflates the layout and
 * hands its root to bind. bind looks the children up by id in a fixed order and constructs the
 * binding only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceMorePanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView memberImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Space views from space_member and space_tag draw nothing, yet each must still be present or
   * bind throws.
   */
  @NonNull
  public final Space memberSpace;

  @NonNull
  public final Space tagSpace;

  @NonNull
  public final AppCompatTextView setNameText;

  @NonNull
  public final AppCompatTextView singerNameText;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private VoiceMorePanelBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView memberImage,
      @NonNull RecyclerView recyclerView, @NonNull Space memberSpace, @NonNull Space tagSpace,
      @NonNull AppCompatTextView setNameText, @NonNull AppCompatTextView singerNameText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.memberImage = memberImage;
    this.recyclerView = recyclerView;
    this.memberSpace = memberSpace;
    this.tagSpace = tagSpace;
    this.setNameText = setNameText;
    this.singerNameText = singerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceMorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceMorePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use its layout params; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_voice_more_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceMorePanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view; if
    // iv_avatar exists but iv_member does not, the message names iv_member.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_member;
      AppCompatImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      // The id is recyclerview, which differs in form from the field name recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_member;
      Space memberSpace = ViewBindings.findChildViewById(rootView, id);
      if (memberSpace == null) {
        break missingId;
      }

      id = R.id.space_tag;
      Space tagSpace = ViewBindings.findChildViewById(rootView, id);
      if (tagSpace == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      AppCompatTextView setNameText = ViewBindings.findChildViewById(rootView, id);
      if (setNameText == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView singerNameText = ViewBindings.findChildViewById(rootView, id);
      if (singerNameText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new VoiceMorePanelBinding((ConstraintLayout) rootView, avatarImage, memberImage,
          recyclerView, memberSpace, tagSpace, setNameText, singerNameText);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
