/*
 * Inflates live_item_auditorium_stealth and keeps typed references to its ConstraintLayout root
 * and five children. The children are the same as in LiveItemAuditoriumBinding except that there
 * is no guideline. inflate creates the tree unattached, optionally adds it to the parent, and
 * calls bind. bind checks the children in order and throws NullPointerException with the resource
 * name of the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LiveItemAuditoriumStealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private LiveItemAuditoriumStealthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull ImageView nobleIcon,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull TextView nameText,
      @NonNull View viewBackground) {
    this.rootView = rootView;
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
  public static LiveItemAuditoriumStealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemAuditoriumStealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.live_item_auditorium_stealth, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemAuditoriumStealthBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so after a break it still names the
    // failing view. If only tv_name is absent, the first three lookups succeed and the message
    // reports tv_name.
    missingId: {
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

      // All five children are non-null here, which keeps the @NonNull fields valid. The root must
      // be a ConstraintLayout or the cast throws.
      return new LiveItemAuditoriumStealthBinding((ConstraintLayout) rootView, avatar, nobleIcon,
          levelLayout, nameText, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
