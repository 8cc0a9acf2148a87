/*
 * Inflates or wraps the close_ranking_item layout and keeps typed references to its avatar,
 * pendant and name children under a RelativeLayout root. Both inflate overloads end in bind. bind
 * resolves each child by ID and then either builds the binding or throws with the name of the
 * first ID it could not find.
 */
package room.binding;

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

/**
 * Only bind creates instances, so once construction succeeds every field refers to a view that was
 * found under the root.
 */
public final class CloseRankingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView pendant;

  @NonNull
  public final TextView name;

  private CloseRankingItemBinding(@NonNull RelativeLayout root, @NonNull AvatarImageView avatar,
      @NonNull ImageView pendant, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.pendant = pendant;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent generate layout params for the
    // root, while addView decides attachment. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.close_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseRankingItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.aiv_user_header_info_rank;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.aiv_user_header_pendant;
      ImageView pendant = ViewBindings.findChildViewById(rootView, id);
      if (pendant == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The inflated layout's root must be a RelativeLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new CloseRankingItemBinding((RelativeLayout) rootView, avatar, pendant, name);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing name
    // view is reported as a message ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
