/*
 * Gives typed access to the dialog_pk_friend_start_pk layout: three TextViews with btn ids plus
 * tv_friend_pk, under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * looks the four ids up in a fixed order and either returns a binding with every field set or
 * throws, naming the first id that was missing.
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

public final class PkFriendStartPkBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It holds the same view bind receives, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as TextView even though the id begins with btn, so the fields take whatever TextView
   * subclass the layout uses without a further cast.
   */
  @NonNull
  public final TextView btnEndPk;

  @NonNull
  public final TextView btnInviteFriend;

  @NonNull
  public final TextView btnStartPk;

  @NonNull
  public final TextView tvFriendPk;

  /**
   * Private, so a binding exists only after bind has found all four views. The arguments are
   * positional and must match the order of the call in bind.
   */
  private PkFriendStartPkBinding(@NonNull ConstraintLayout root, @NonNull TextView btnEndPk,
      @NonNull TextView btnInviteFriend, @NonNull TextView btnStartPk,
      @NonNull TextView tvFriendPk) {
    this.root = root;
    this.btnEndPk = btnEndPk;
    this.btnInviteFriend = btnInviteFriend;
    this.btnStartPk = btnStartPk;
    this.tvFriendPk = tvFriendPk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkFriendStartPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkFriendStartPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added by addView when attachToParent
    // is true, and with a null parent that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pk_friend_start_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkFriendStartPkBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // The lookup order is btn_end_pk, btn_invite_friend, btn_start_pk, tv_friend_pk. With the last
    // two missing, the error names btn_start_pk.
    missingId: {
      id = R.id.btn_end_pk;
      TextView btnEndPk = ViewBindings.findChildViewById(rootView, id);
      if (btnEndPk == null) {
        break missingId;
      }

      id = R.id.btn_invite_friend;
      TextView btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btn_start_pk;
      TextView btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.tv_friend_pk;
      TextView tvFriendPk = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendPk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, even
      // though all four children were found.
      return new PkFriendStartPkBinding((ConstraintLayout) rootView, btnEndPk, btnInviteFriend,
          btnStartPk, tvFriendPk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
