/*
 * Binds the PK detail top-user layout, a ConstraintLayout with a name TextView and an
 * AvatarImageView, and exposes both as final fields. Inflation and externally supplied views both
 * go through bind, which finds the two children and fails at once if either is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PkDetailTopUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final AvatarImageView ivAnchor;

  private PkDetailTopUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anchorName,
      @NonNull AvatarImageView ivAnchor) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.ivAnchor = ivAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDetailTopUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDetailTopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false keeps layout params typed to the parent. A true
    // attachToParent requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.live_pk_detail_top_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDetailTopUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      // The generic lookup returns whatever view carries iv_anchor. If that view is not an
      // AvatarImageView, the assignment fails with ClassCastException instead of the missing-view
      // error.
      AvatarImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      return new PkDetailTopUserBinding((ConstraintLayout) rootView, anchorName, ivAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
