/*
 * Binds the content of live_room_crown_entry_tag, whose views are added straight into a
 * caller-supplied parent, so the binding's root is that parent rather than a view of the layout.
 * inflate requires a non-null parent, inflates the layout into it, and then binds the parent
 * itself. bind resolves nine children, including a Flow helper, a Group and a CrownCarouseView, in
 * a fixed order. It throws naming the first missing id, so a returned binding always holds every
 * view. The root is typed as a plain View because the parent may be any ViewGroup.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.crown.view.CrownCarouseView;

public final class LiveRoomCrownEntryTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowContent;

  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final AppCompatImageView icCrown;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivBg1;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivLabel;

  /**
   * Custom view from the crown package, bound by its own class; a child with this id of another
   * type would fail the generic lookup with a ClassCastException.
   */
  @NonNull
  public final CrownCarouseView layoutCrown;

  private LiveRoomCrownEntryTagBinding(@NonNull View rootView, @NonNull Flow flowContent,
      @NonNull Group groupAvatar, @NonNull AppCompatImageView icCrown,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivBg,
      @NonNull ShapeableImageView ivBg1, @NonNull AppCompatImageView ivGift,
      @NonNull AppCompatImageView ivLabel, @NonNull CrownCarouseView layoutCrown) {
    this.rootView = rootView;
    this.flowContent = flowContent;
    this.groupAvatar = groupAvatar;
    this.icCrown = icCrown;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivGift = ivGift;
    this.ivLabel = ivLabel;
    this.layoutCrown = layoutCrown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomCrownEntryTagBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Nine lookups in field order; the first missing view stops the search with id set to its
    // resource id, for example R.id.iv_gift if only the gift image is absent.
    missingId: {
      id = R.id.flow_content;
      Flow flowContent = ViewBindings.findChildViewById(rootView, id);
      if (flowContent == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.ic_crown;
      AppCompatImageView icCrown = ViewBindings.findChildViewById(rootView, id);
      if (icCrown == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      ShapeableImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_label;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.layout_crown;
      CrownCarouseView layoutCrown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrown == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view whose subtree contains all nine ids.
      return new LiveRoomCrownEntryTagBinding(rootView, flowContent, groupAvatar, icCrown,
          ivAvatar, ivBg, ivBg1, ivGift, ivLabel, layoutCrown);
    }
    // The id left over from the failed lookup is turned into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRoomCrownEntryTagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check throws with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's content to parent, so the
    // views below become descendants of parent.
    inflater.inflate(R.layout.live_room_crown_entry_tag, parent);
    // Binding the parent, not the inflate result, makes parent the binding's root and searches it
    // for the freshly added children.
    return bind(parent);
  }
}
