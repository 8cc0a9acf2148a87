/*
 * Binds a dialog layout with a feedback RecyclerView, a cancel text and a tips text under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds the three children in order
 * and throws naming the first one missing, and it casts the root to LinearLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioInfiniteMoreBinding implements ViewBinding {
  /**
   * Root of the dialog content, returned by getRoot; bind requires the passed view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tipsText;

  private RadioInfiniteMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView feedbackList, @NonNull TextView cancelText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.feedbackList = feedbackList;
    this.cancelText = cancelText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioInfiniteMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller attaches
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioInfiniteMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent supplies only layout params. A true attachToParent
    // triggers addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_dialog_fragment_infinite_radio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioInfiniteMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that could not be
      // found.
      id = R.id.rv_radio_feedback;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; a non-LinearLayout root fails here with
      // ClassCastException.
      return new RadioInfiniteMoreBinding((LinearLayout) rootView, feedbackList, cancelText,
          tipsText);
    }
    // Converts the failing ID to its resource entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
