/*
 * Gives typed access to four views of the live_layout_experience_member_privilege_dialog layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order and either builds the instance or throws, naming the first id it
 * could not find. The fields are final, so if the view tree is replaced, a new binding is needed.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ExperienceMemberPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFreeReceive;

  @NonNull
  public final LinearLayout llMemberPrivilege;

  @NonNull
  public final Guideline topLine;

  @NonNull
  public final TextView tvReceiveCountdown;

  /**
   * Called only from bind, after every lookup has returned non-null, so every field is non-null.
   */
  private ExperienceMemberPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFreeReceive, @NonNull LinearLayout llMemberPrivilege,
      @NonNull Guideline topLine, @NonNull TextView tvReceiveCountdown) {
    this.rootView = rootView;
    this.btnFreeReceive = btnFreeReceive;
    this.llMemberPrivilege = llMemberPrivilege;
    this.topLine = topLine;
    this.tvReceiveCountdown = tvReceiveCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control while parent still supplies layout
    // params. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_layout_experience_member_privilege_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceMemberPrivilegeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_free_receive;
      TextView btnFreeReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeReceive == null) {
        break missingId;
      }

      id = R.id.ll_member_privilege;
      LinearLayout llMemberPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llMemberPrivilege == null) {
        break missingId;
      }

      id = R.id.top_line;
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_receive_countdown;
      TextView tvReceiveCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCountdown == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new ExperienceMemberPrivilegeBinding((ConstraintLayout) rootView, btnFreeReceive,
          llMemberPrivilege, topLine, tvReceiveCountdown);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. For example,
    // if btn_free_receive is found but ll_member_privilege is not, the message names
    // ll_member_privilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
