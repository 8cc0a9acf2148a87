/*
 * Binds one end-user item of the pk4 history list: inflate builds the item and hands it to bind,
 * which finds the avatar, win tag and name views in that order and keeps them beside the
 * ConstraintLayout root. A failed lookup stops the search and throws with the resource name of the
 * first missing id.
 */
package room.binding;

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

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class Pk4HistoryItemEndUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatImageView winTag;

  @NonNull
  public final AppCompatTextView userName;

  private Pk4HistoryItemEndUserBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView avatar, @NonNull AppCompatImageView winTag,
      @NonNull AppCompatTextView userName) {
    this.root = root;
    this.avatar = avatar;
    this.winTag = winTag;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Pk4HistoryItemEndUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pk4HistoryItemEndUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_pk4_history_item_end_user, parent, false);
    // Attaching requires a non-null parent; inflation itself never attaches, so at most one
    // addView happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pk4HistoryItemEndUserBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.aiv_user;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView winTag = ViewBindings.findChildViewById(rootView, id);
      if (winTag == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast runs after all three lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new Pk4HistoryItemEndUserBinding((ConstraintLayout) rootView, avatar, winTag,
          userName);
    }
    // For example, if iv_win_tag is absent, the avatar was found, id still equals R.id.iv_win_tag,
    // and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
