/*
 * Binds the single "more" text view of the person search result layout. inflate puts the layout
 * straight into the given parent and then binds the parent itself, so the parent becomes the
 * binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class PersonSearchMoreBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView moreText;

  private PersonSearchMoreBinding(@NonNull View root, @NonNull TextView moreText) {
    this.root = root;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PersonSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout is added into parent and parent is then used as
    // the root; there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_person_search_result_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonSearchMoreBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootView is stored as it is, without a cast, so any View type can serve as the root.
      return new PersonSearchMoreBinding(rootView, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
