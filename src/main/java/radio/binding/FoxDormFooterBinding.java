/*
 * Binds one text view inside a parent the caller supplies, not inside a root of its own. inflate
 * adds the layout's content straight into that parent and then binds the parent itself, so getRoot
 * returns the caller's parent rather than a newly inflated view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class FoxDormFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView foxDormText;

  private FoxDormFooterBinding(@NonNull View rootView, @NonNull TextView foxDormText) {
    this.rootView = rootView;
    this.foxDormText = foxDormText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FoxDormFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the given root, so here a parent is required; a null
    // one is rejected with its parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_fox_dorm_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static FoxDormFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_goto_fox_dorm;
      TextView foxDormText = ViewBindings.findChildViewById(rootView, id);
      if (foxDormText == null) {
        break missingId;
      }

      // rootView stays a plain View because it is whatever parent the caller passed in, not a
      // fixed layout root type.
      return new FoxDormFooterBinding(rootView, foxDormText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
