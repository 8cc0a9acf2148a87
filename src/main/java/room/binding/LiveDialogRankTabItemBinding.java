/*
 * Binds a rank tab item layout whose RelativeLayout root holds one text view; inflate creates the
 * tree and passes it to bind, which finds the text view and builds the binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveDialogRankTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView text;

  private LiveDialogRankTabItemBinding(@NonNull RelativeLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDialogRankTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogRankTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the view is added to parent afterwards when
    // attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_dialog_rank_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogRankTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view carries the platform id android.R.id.text1 rather than an id from this
      // module's resources, so both the lookup and any error message use that id.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout at this point, or the cast throws ClassCastException.
      return new LiveDialogRankTabItemBinding((RelativeLayout) rootView, text);
    }
    // Runs only when text1 is missing; the message contains the resolved name of the platform id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
