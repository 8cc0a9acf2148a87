/*
 * Wraps the claim-record "no more" item layout, a LinearLayout root holding one TextView, and
 * gives callers typed access to that text view. Both inflate methods end in inflateWithParent,
 * which inflates the layout and then calls bind to find the child and build the holder. bind can
 * also be called on its own for a view that is already inflated.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_item_claim_record_nomore.xml</b>.
 */
public final class ClaimRecordNomoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The View with <b>id tv_nomore_des</b>.
   */
  @NonNull
  public final TextView desText;

  private ClaimRecordNomoreBinding(@NonNull LinearLayout rootView, @NonNull TextView desText) {
    this.root = rootView;
    this.desText = desText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClaimRecordNomoreBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the exception below
    // names the view that was missing.
    missingId: {
      id = R.id.tv_nomore_des;
      TextView desText = ViewBindings.findChildViewById(view, id);
      if (desText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a LinearLayout.
      return new ClaimRecordNomoreBinding((LinearLayout) view, desText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ClaimRecordNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ClaimRecordNomoreBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still supply layout params;
    // attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.radio_item_claim_record_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
