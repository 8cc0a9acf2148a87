/*
 * Binds the layout_person_guard_rank layout: a RelativeLayout root with two TextViews and a
 * UserGroupMembersView found by id. inflate loads the layout, attaches it only on request and
 * passes the root to bind. bind checks the three children and builds the binding, or throws with
 * the resource name of the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.person.R;

public final class LayoutPersonGuardRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guardNameText;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final UserGroupMembersView ugmvGuardBang;

  @NonNull
  public final TextView titleBangText;

  private LayoutPersonGuardRankBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guardNameText, @NonNull RelativeLayout rootLayout,
      @NonNull UserGroupMembersView ugmvGuardBang, @NonNull TextView titleBangText) {
    this.rootView = rootView;
    this.guardNameText = guardNameText;
    this.rootLayout = rootLayout;
    this.ugmvGuardBang = ugmvGuardBang;
    this.titleBangText = titleBangText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonGuardRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_guard_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonGuardRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException even when a child is also missing, and the root needs no id
      // search of its own.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_guard_name;
      TextView guardNameText = ViewBindings.findChildViewById(rootView, id);
      if (guardNameText == null) {
        break missingId;
      }

      id = R.id.tv_title_bang;
      TextView titleBangText = ViewBindings.findChildViewById(rootView, id);
      if (titleBangText == null) {
        break missingId;
      }

      id = R.id.ugmv_guard_bang;
      // Assigning to a UserGroupMembersView local fails with ClassCastException if the view under
      // this id is of some other class.
      UserGroupMembersView ugmvGuardBang = ViewBindings.findChildViewById(rootView, id);
      if (ugmvGuardBang == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order: titleBangText is found
      // second but is passed last.
      return new LayoutPersonGuardRankBinding((RelativeLayout) rootView, guardNameText, rootLayout,
          ugmvGuardBang, titleBangText);
    }
    // Only the failing id is resolved to a name, so the message ends with an entry such as
    // id/ugmv_guard_bang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
