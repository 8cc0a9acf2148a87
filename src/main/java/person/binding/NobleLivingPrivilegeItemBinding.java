/*
 * Binds item_person_noble_living_privillege, whose views are inflated straight into a caller's
 * parent. The binding's root is that parent rather than a view of its own. A living_container
 * LinearLayout and a title TextView must both be present among the parent's children.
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

public final class NobleLivingPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout livingContainer;

  @NonNull
  public final TextView title;

  private NobleLivingPrivilegeItemBinding(@NonNull View rootView,
      @NonNull LinearLayout livingContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.livingContainer = livingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleLivingPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Repeats the @NonNull contract at run time, since the views are added directly to parent and
    // have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // bind then searches parent itself, so the first child of parent holding each id is the one
    // bound.
    inflater.inflate(R.layout.item_person_noble_living_privillege, parent);
    return bind(parent);
  }

  @NonNull
  public static NobleLivingPrivilegeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.living_container;
      LinearLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so bind accepts any view that contains both ids.
      return new NobleLivingPrivilegeItemBinding(rootView, livingContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
