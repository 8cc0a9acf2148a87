/*
 * Maps the view_group_search_right_layout layout to final fields: a RelativeLayout root with five
 * TextViews and one plain View. inflate creates the tree and passes it to bind. bind resolves the
 * six children in a fixed order and throws naming the first missing ID, so a returned binding has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ViewGroupSearchRightBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView groupIntroduce;

  @NonNull
  public final TextView groupJoin;

  @NonNull
  public final TextView groupLeader;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupName;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View groupBottom;

  /**
   * The constructor is private, and its parameter order matches the lookup order in bind.
   */
  private ViewGroupSearchRightBinding(@NonNull RelativeLayout root,
      @NonNull TextView groupIntroduce, @NonNull TextView groupJoin, @NonNull TextView groupLeader,
      @NonNull TextView groupMemberCount, @NonNull TextView groupName, @NonNull View groupBottom) {
    this.root = root;
    this.groupIntroduce = groupIntroduce;
    this.groupJoin = groupJoin;
    this.groupLeader = groupLeader;
    this.groupMemberCount = groupMemberCount;
    this.groupName = groupName;
    this.groupBottom = groupBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewGroupSearchRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupSearchRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root rather than parent. addView then
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_group_search_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupSearchRightBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    // Any failed check jumps past the return with id holding that ID. For example, if
    // tv_group_leader is missing, the first two lookups succeed and the message names
    // tv_group_leader.
    missingId: {
      id = R.id.tv_group_introduce;
      TextView groupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (groupIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_group_join;
      TextView groupJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupJoin == null) {
        break missingId;
      }

      id = R.id.tv_group_leader;
      TextView groupLeader = ViewBindings.findChildViewById(rootView, id);
      if (groupLeader == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      TextView groupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.view_group_bottom;
      View groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      // Reached only after all six children are found. The cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new ViewGroupSearchRightBinding((RelativeLayout) rootView, groupIntroduce, groupJoin,
          groupLeader, groupMemberCount, groupName, groupBottom);
    }
    // Builds the error text from the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
