/*
 * Binds the item_care_about_living_entrance_no_data layout: a ConstraintLayout root holding an
 * icon, a message text and a source text. inflate produces the view and hands it to bind, which
 * finds the three children by id in a fixed order and throws on the first one missing. A built
 * instance therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class CareLivingNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView sourceText;

  private CareLivingNoDataBinding(@NonNull ConstraintLayout root, @NonNull ImageView noDataIcon,
      @NonNull TextView noDataText, @NonNull TextView sourceText) {
    this.root = root;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, giving a detached root.
   */
  @NonNull
  public static CareLivingNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareLivingNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareLivingNoDataBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // each id must belong to a child.
      id = R.id.iv_care_about_living_no_data;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source_no_data;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new CareLivingNoDataBinding((ConstraintLayout) rootView, noDataIcon, noDataText,
          sourceText);
    }
    // id still holds the value set before the failing lookup. For example, if the icon was found
    // but the message text was not, the message names tv_care_about_living_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
