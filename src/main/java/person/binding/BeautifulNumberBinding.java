/*
 * Binds the person_widget_beautiful_number layout, a LinearLayout root holding one number
 * TextView, to typed fields. inflate creates the view tree and hands it to bind, which looks up
 * the text view and builds the holder. bind can also wrap a tree that was inflated elsewhere.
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

public final class BeautifulNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvNumber;

  private BeautifulNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.container = container;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautifulNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifulNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params for it. Attaching is done
    // separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_beautiful_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifulNumberBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.tv_number;
    // findChildViewById searches below the root, not the root itself, so the number view must sit
    // inside the container; rootView and container always hold the same object.
    TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
    if (tvNumber == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BeautifulNumberBinding((LinearLayout) rootView, container, tvNumber);
  }
}
