/*
 * Binds a layout inflated directly into a given parent, which then serves as the root, and finds
 * three required child views under it: a group view, a title text and a members view. bind checks
 * them in order and throws a NullPointerException naming the first id it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class GuardRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final TextView titleBangText;

  @NonNull
  public final UserGroupMembersView guardMembersView;

  private GuardRankBinding(@NonNull View rootView, @NonNull GuardGroupView guardGroupView,
      @NonNull TextView titleBangText, @NonNull UserGroupMembersView guardMembersView) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
    this.titleBangText = titleBangText;
    this.guardMembersView = guardMembersView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) { throw new NullPointerException("parent"); }
    // The views are added to parent and the return value is ignored, so bind searches parent. No
    // cast is applied to the root, so any View type works.
    inflater.inflate(R.layout.person_homepage_layout_guard_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static GuardRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both tv_title_bang
      // and ugmv_guard_bang missing, the break after tv_title_bang fires first and only that name
      // appears.
      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView titleBangText = ViewBindings.findChildViewById(rootView, id);
      if (titleBangText == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      UserGroupMembersView guardMembersView = ViewBindings.findChildViewById(rootView, id);
      if (guardMembersView == null) {
        break missingId;
      }

      return new GuardRankBinding(rootView, guardGroupView, titleBangText, guardMembersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
