/*
 * Binds the small member privilege layout, which is inflated directly into a given parent; that
 * parent becomes the binding's root. bind then looks up a container LinearLayout and two text
 * views beneath it in a fixed order. It throws NullPointerException naming the first one that is
 * missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberPrivilegeSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPrivilegeContainer;

  @NonNull
  public final TextView tvPrivilegeMore;

  @NonNull
  public final TextView tvPrivilegeTitle;

  private MemberPrivilegeSmallBinding(@NonNull View rootView,
      @NonNull LinearLayout llPrivilegeContainer, @NonNull TextView tvPrivilegeMore,
      @NonNull TextView tvPrivilegeTitle) {
    this.rootView = rootView;
    this.llPrivilegeContainer = llPrivilegeContainer;
    this.tvPrivilegeMore = tvPrivilegeMore;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPrivilegeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, since the layout has nowhere else to attach and nothing
    // else could serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the views, and bind(parent)
    // then finds them under the parent.
    inflater.inflate(R.layout.layout_member_privilege_small_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberPrivilegeSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_privilege_container;
      LinearLayout llPrivilegeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPrivilegeContainer == null) {
        break missingId;
      }

      id = R.id.tv_privilege_more;
      TextView tvPrivilegeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeMore == null) {
        break missingId;
      }

      id = R.id.tv_privilege_title;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as root as long as the three
      // children are found under it.
      return new MemberPrivilegeSmallBinding(rootView, llPrivilegeContainer, tvPrivilegeMore,
          tvPrivilegeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
