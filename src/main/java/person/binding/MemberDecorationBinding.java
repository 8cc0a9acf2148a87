/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so that parent serves as
 * root and holds the decoration list and its title. inflate adds the layout's views to the parent
 * and then runs bind on that parent. bind finds the two children or throws, naming the first
 * missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberDecorationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llDecorationList;

  @NonNull
  public final AppCompatTextView tvDecorationTitle;

  private MemberDecorationBinding(@NonNull View rootView,
      @NonNull LinearLayout llDecorationList, @NonNull AppCompatTextView tvDecorationTitle) {
    this.rootView = rootView;
    this.llDecorationList = llDecorationList;
    this.tvDecorationTitle = tvDecorationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views must be added into an existing group. A
    // null parent fails here with the message parent rather than deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_layout_member_decoration, parent);
    // The parent is bound rather than a new root, since the inflated views were placed directly
    // under it.
    return bind(parent);
  }

  @NonNull
  public static MemberDecorationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_decoration_list;
      LinearLayout llDecorationList = ViewBindings.findChildViewById(rootView, id);
      if (llDecorationList == null) {
        break missingId;
      }

      id = R.id.tv_decoration_title;
      AppCompatTextView tvDecorationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDecorationTitle == null) {
        break missingId;
      }

      // rootView is kept uncast as a plain View, so any view containing both ids can be bound.
      return new MemberDecorationBinding(rootView, llDecorationList, tvDecorationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
