/*
 * Binds the close_ranking_item layout, a RelativeLayout root holding an AvatarImageView, an
 * ImageView and a TextView. The inflate methods end in bind, which searches the root's subtree for
 * the three IDs in order and returns a binding only when all are found. A missing ID ends binding
 * with a NullPointerException naming it; a view of the wrong class fails with ClassCastException
 * at the lookup.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class CloseRankingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as AvatarImageView, so the view under R.id.aiv_user_header_info_rank must be of that
   * class or binding fails with ClassCastException.
   */
  @NonNull
  public final AvatarImageView rankHeaderAvatar;

  /**
   * Bound from R.id.aiv_user_header_pendant but typed as plain ImageView, unlike the
   * AvatarImageView field above.
   */
  @NonNull
  public final ImageView headerPendantIcon;

  @NonNull
  public final TextView nameText;

  private CloseRankingItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AvatarImageView rankHeaderAvatar, @NonNull ImageView headerPendantIcon,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.rankHeaderAvatar = rankHeaderAvatar;
    this.headerPendantIcon = headerPendantIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CloseRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CloseRankingItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root itself; parent only supplies
    // LayoutParams until addView below attaches it.
    View view = inflater.inflate(R.layout.close_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CloseRankingItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id is left holding its ID for the error message.
    int id;
    // Lookups run avatar, pendant, then name, and stop at the first missing one, whose ID is what
    // the error reports.
    missingId: {
      id = R.id.aiv_user_header_info_rank;
      AvatarImageView rankHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.aiv_user_header_pendant;
      ImageView headerPendantIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerPendantIcon == null) {
        break missingId;
      }

      // Uses the generic ID R.id.name, so the first descendant carrying that ID is returned and it
      // must be a TextView.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new CloseRankingItemBinding((RelativeLayout) rootView, rankHeaderAvatar,
          headerPendantIcon, nameText);
    }
    // Resolves the ID of the failed lookup to its resource name so the exception message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
