/*
 * Adds the help_us_text_layout views directly into a caller's container and exposes its one text
 * view, with that container serving as the binding's root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class HelpUsTextBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatTextView helpUs;

  private HelpUsTextBinding(@NonNull View root, @NonNull AppCompatTextView helpUs) {
    this.root = root;
    this.helpUs = helpUs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no detached form here. The single-argument LayoutInflater.inflate call attaches the
   * views to parent, and bind then runs on parent itself, so getRoot returns the caller's
   * container.
   */
  @NonNull
  public static HelpUsTextBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is "parent", before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.help_us_text_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HelpUsTextBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.tv_help_us;
      // The search covers all of parent's children, so an earlier child of parent with the same
      // tv_help_us id would be returned first.
      AppCompatTextView helpUs = ViewBindings.findChildViewById(rootView, id);
      if (helpUs == null) {
        break missingId;
      }

      return new HelpUsTextBinding(rootView, helpUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
