/*
 * Binds the level privilege screen, a ConstraintLayout holding two frame containers with their
 * images, a TitleBar and a tip text. inflate builds the tree from activity_level_privilege and
 * passes it to bind, which looks up the six children by id in a fixed order. When all six are
 * found they go into public final fields. The first one missing aborts with an exception naming
 * it, so a partly bound object never exists.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class LevelPrivilegeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flLevelPrivilegeAllPerson;

  @NonNull
  public final FrameLayout flLevelPrivilegeMyFollow;

  @NonNull
  public final ImageView ivLevelPrivilegeAllPerson;

  @NonNull
  public final ImageView ivLevelPrivilegeMyFollow;

  @NonNull
  public final TitleBar tbLevelPrivilege;

  @NonNull
  public final TextView tvLevelPrivilegeTip;

  private LevelPrivilegeActivityBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flLevelPrivilegeAllPerson,
      @NonNull FrameLayout flLevelPrivilegeMyFollow,
      @NonNull ImageView ivLevelPrivilegeAllPerson,
      @NonNull ImageView ivLevelPrivilegeMyFollow, @NonNull TitleBar tbLevelPrivilege,
      @NonNull TextView tvLevelPrivilegeTip) {
    this.root = root;
    this.flLevelPrivilegeAllPerson = flLevelPrivilegeAllPerson;
    this.flLevelPrivilegeMyFollow = flLevelPrivilegeMyFollow;
    this.ivLevelPrivilegeAllPerson = ivLevelPrivilegeAllPerson;
    this.ivLevelPrivilegeMyFollow = ivLevelPrivilegeMyFollow;
    this.tbLevelPrivilege = tbLevelPrivilege;
    this.tvLevelPrivilegeTip = tvLevelPrivilegeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelPrivilegeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelPrivilegeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the layout's own root. A non-null parent still
    // supplies layout params, which is why it is passed at all.
    View root = inflater.inflate(R.layout.activity_level_privilege, parent, false);
    // The manual addView means attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelPrivilegeActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each null lookup exits this block early, leaving id set to the failing view's resource id
    // for the message below. Only a full run of all six lookups reaches the constructor call.
    missingId: {
      id = R.id.fl_level_privilege_all_person;
      FrameLayout flLevelPrivilegeAllPerson = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPrivilegeAllPerson == null) {
        break missingId;
      }

      id = R.id.fl_level_privilege_my_follow;
      FrameLayout flLevelPrivilegeMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (flLevelPrivilegeMyFollow == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_all_person;
      ImageView ivLevelPrivilegeAllPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelPrivilegeAllPerson == null) {
        break missingId;
      }

      id = R.id.iv_level_privilege_my_follow;
      ImageView ivLevelPrivilegeMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelPrivilegeMyFollow == null) {
        break missingId;
      }

      id = R.id.tb_level_privilege;
      // TitleBar is looked up the same way as the platform views, so its id must exist somewhere
      // under the root.
      TitleBar tbLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tbLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_level_privilege_tip;
      TextView tvLevelPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPrivilegeTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new LevelPrivilegeActivityBinding((ConstraintLayout) rootView,
          flLevelPrivilegeAllPerson, flLevelPrivilegeMyFollow, ivLevelPrivilegeAllPerson,
          ivLevelPrivilegeMyFollow, tbLevelPrivilege, tvLevelPrivilegeTip);
    }
    // Converts the numeric id to its full resource name. For example, a missing tip text gives a
    // name ending in id/tv_level_privilege_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
