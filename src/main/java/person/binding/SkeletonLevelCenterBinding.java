/*
 * Binds a placeholder layout whose root is a ConstraintLayout holding twelve SkeletonRectView
 * children and one SkeletonRecyclerView. inflate builds the layout from its resource and hands the
 * root to bind. bind resolves every child by id in a fixed order and either returns a complete
 * instance or throws naming the first id not found. After that, the fields only ever hold what
 * bind found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * 等级中心骨架屏
 */
public final class SkeletonLevelCenterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged so callers can
   * add it to a parent or swap it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView button1;

  @NonNull
  public final SkeletonRectView button2;

  @NonNull
  public final SkeletonRectView button3;

  @NonNull
  public final SkeletonRectView button4;

  @NonNull
  public final SkeletonRectView button5;

  @NonNull
  public final SkeletonRectView experience;

  @NonNull
  public final SkeletonRectView levelPrivilege;

  @NonNull
  public final SkeletonRectView levelPrivilegeMore;

  /**
   * The only child typed as SkeletonRecyclerView; every other child field is a SkeletonRectView.
   */
  @NonNull
  public final SkeletonRecyclerView list;

  @NonNull
  public final SkeletonRectView progressBar;

  @NonNull
  public final SkeletonRectView progressLine1;

  @NonNull
  public final SkeletonRectView progressLine2;

  /**
   * Private, so instances come only from bind; the thirteen child parameters are stored in the
   * order bind passes them.
   */
  private SkeletonLevelCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView button1,
      @NonNull SkeletonRectView button2, @NonNull SkeletonRectView button3,
      @NonNull SkeletonRectView button4, @NonNull SkeletonRectView button5,
      @NonNull SkeletonRectView experience, @NonNull SkeletonRectView levelPrivilege,
      @NonNull SkeletonRectView levelPrivilegeMore, @NonNull SkeletonRecyclerView list,
      @NonNull SkeletonRectView progressBar, @NonNull SkeletonRectView progressLine1,
      @NonNull SkeletonRectView progressLine2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.experience = experience;
    this.levelPrivilege = levelPrivilege;
    this.levelPrivilegeMore = levelPrivilegeMore;
    this.list = list;
    this.progressBar = progressBar;
    this.progressLine1 = progressLine1;
    this.progressLine2 = progressLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns this layout's own root, and a non-null parent is
    // used only for layout params. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.person_skeleton_layout_level_center, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLevelCenterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails and the block is left, it still holds the
    // id that could not be found.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are absent: if both srv_btn_3 and
      // srv_list are missing, the loop stops at srv_btn_3 and only that one appears in the
      // message.
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_btn_1;
      SkeletonRectView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.srv_btn_4;
      SkeletonRectView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.srv_btn_5;
      SkeletonRectView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.srv_experience;
      SkeletonRectView experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege;
      SkeletonRectView levelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilege == null) {
        break missingId;
      }

      id = R.id.srv_level_privilege_more;
      SkeletonRectView levelPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.srv_list;
      // The declared type must match the view in the layout with this id, or the assignment fails
      // with ClassCastException.
      SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.srv_progress_bar;
      SkeletonRectView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_1;
      SkeletonRectView progressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (progressLine1 == null) {
        break missingId;
      }

      id = R.id.srv_progress_line_2;
      SkeletonRectView progressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (progressLine2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast also requires the bound
      // root to be a ConstraintLayout.
      return new SkeletonLevelCenterBinding((ConstraintLayout) rootView, avatar, button1, button2,
          button3, button4, button5, experience, levelPrivilege, levelPrivilegeMore, list,
          progressBar, progressLine1, progressLine2);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
