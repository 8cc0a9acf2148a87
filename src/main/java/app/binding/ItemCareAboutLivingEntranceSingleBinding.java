/*
 * Binds a layout made of a relative layout type from the imported UI library, holding an avatar,
 * three image views and two text views. The inflate overloads produce the layout's root and pass
 * it to bind, which fetches the six children by id in declared order. Only when every one is
 * present does it build the binding, so all fields are non-null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * View binding for the item_care_about_living_entrance_single layout.
 */
public final class ItemCareAboutLivingEntranceSingleBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the incoming view to this type, so a root of another type fails
   * there.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final ImageView roomStatusView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView sourceView;

  private ItemCareAboutLivingEntranceSingleBinding(@NonNull RCRelativeLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull ImageView backgroundView,
      @NonNull ImageView maskView, @NonNull ImageView roomStatusView, @NonNull TextView nameView,
      @NonNull TextView sourceView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.maskView = maskView;
    this.roomStatusView = roomStatusView;
    this.nameView = nameView;
    this.sourceView = sourceView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // keeping root as this layout's own view. With attachToParent true, parent must be non-null or
    // addView below throws.
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the children of rootView for one id; a null result breaks out of the
      // labeled block, with id recording which view was missing.
      id = R.id.aiv_care_about_living;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_background;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iv_care_about_living_mask;
      ImageView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.iv_room_status_care_about_living;
      ImageView roomStatusView = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusView == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source;
      TextView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RCRelativeLayout; a different root fails
      // here with ClassCastException.
      return new ItemCareAboutLivingEntranceSingleBinding((RCRelativeLayout) rootView, avatarView,
          backgroundView, maskView, roomStatusView, nameView, sourceView);
    }
    // getResourceName yields the full id name, so a layout without iv_care_about_living_mask, for
    // instance, produces a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
