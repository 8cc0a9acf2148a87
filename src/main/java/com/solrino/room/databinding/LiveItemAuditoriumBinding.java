/*
 * Inflates the live_item_auditorium layout and keeps typed references to its ConstraintLayout root
 * and six child views, so callers read fields instead of searching the tree again. Both inflate
 * overloads build the view tree unattached, add it to the parent only when asked, and then hand it
 * to bind. bind looks up each child by ID in a fixed order and fills the private constructor. If
 * any lookup returns null, binding stops and a NullPointerException names the missing resource.
 * All fields are final and set once, so an instance always points at the same views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LiveItemAuditoriumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView nobleIcon;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View viewBackground;

  private LiveItemAuditoriumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull AvatarImageView avatar, @NonNull ImageView nobleIcon,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull TextView nameText,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.avatar = avatar;
    this.nobleIcon = nobleIcon;
    this.levelLayout = levelLayout;
    this.nameText = nameText;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemAuditoriumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemAuditoriumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs. Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.live_item_auditorium, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because this call is made on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemAuditoriumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the ID that failed and jumps past the return. For
    // example, if guide_end and iv_avatar are found but iv_noble is not, id equals R.id.iv_noble
    // and the message after the block names it.
    missingId: {
      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LiveItemAuditoriumBinding((ConstraintLayout) rootView, guideEnd, avatar,
          nobleIcon, levelLayout, nameText, viewBackground);
    }
    // getResourceName returns the package:type/entry form, so the exception text identifies the
    // exact view ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
