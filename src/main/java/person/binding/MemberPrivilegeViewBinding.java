/*
 * Gives typed access to a member privilege section whose views are inflated directly into a given
 * parent: a LinearLayout container plus more and title text views. inflate requires a non-null
 * parent, adds the layout into it and binds that parent, so getRoot returns the caller's own
 * group. bind looks up the three children in order and throws on the first absent one.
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

public final class MemberPrivilegeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPrivilegeContainer;

  @NonNull
  public final TextView tvPrivilegeMore;

  @NonNull
  public final TextView tvPrivilegeTitle;

  private MemberPrivilegeViewBinding(@NonNull View rootView,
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
  public static MemberPrivilegeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would reach the inflater; here it fails early with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to this two-argument inflate attaches the inflated views to it,
    // which is where bind then searches.
    inflater.inflate(R.layout.layout_member_privilege_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberPrivilegeViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only tv_privilege_title is missing, the first two lookups pass and the
    // exception names tv_privilege_title.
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

      return new MemberPrivilegeViewBinding(rootView, llPrivilegeContainer, tvPrivilegeMore,
          tvPrivilegeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
