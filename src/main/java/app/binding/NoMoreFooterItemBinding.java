/*
 * Binds the no-more footer layout: a LinearLayout root with one description text view. inflate
 * builds the tree and bind finds the text by id, throwing with its resource name if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class NoMoreFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNomoreDes;

  private NoMoreFooterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNomoreDes) {
    this.rootView = rootView;
    this.tvNomoreDes = tvNomoreDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives layout params here; addView attaches when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_nomore_footer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreFooterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup, so any failure message names tv_nomore_des.
      id = R.id.tv_nomore_des;
      TextView tvNomoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNomoreDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new NoMoreFooterItemBinding((LinearLayout) rootView, tvNomoreDes);
    }
    // Resolves the failing numeric id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
