/*
 * Binds a LinearLayout that holds two TextViews, a label and a count. inflate produces the root,
 * and bind resolves both ids under it, returning the binding only when both exist; otherwise it
 * throws, naming the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonRedBeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvMyRedBean;

  @NonNull
  public final TextView tvRedBeanCount;

  private PersonRedBeanBinding(@NonNull LinearLayout root, @NonNull TextView tvMyRedBean,
      @NonNull TextView tvRedBeanCount) {
    this.root = root;
    this.tvMyRedBean = tvMyRedBean;
    this.tvRedBeanCount = tvRedBeanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonRedBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonRedBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the return value; parent, if given, provides layout
    // params.
    View root = inflater.inflate(R.layout.layout_person_red_bean, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonRedBeanBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // Example: if tv_my_red_bean exists but tv_red_bean_count does not, id ends at
      // R.id.tv_red_bean_count and the message names it.
      id = R.id.tv_my_red_bean;
      TextView tvMyRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_count;
      TextView tvRedBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBeanCount == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new PersonRedBeanBinding((LinearLayout) rootView, tvMyRedBean, tvRedBeanCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
