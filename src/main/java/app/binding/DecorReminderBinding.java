/*
 * Binds the bell image, close image and reminder text of decor_reminder_layout to a container
 * supplied by the caller. The layout's views are inflated directly into that container, and the
 * container itself becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DecorReminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView reminder;

  private DecorReminderBinding(@NonNull View rootView, @NonNull ImageView bell,
      @NonNull ImageView close, @NonNull TextView reminder) {
    this.rootView = rootView;
    this.bell = bell;
    this.close = close;
    this.reminder = reminder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but it is checked explicitly because inflating into a
    // null parent would leave nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind receives
    // parent rather than a new root, and why getRoot() returns the caller's own container.
    inflater.inflate(R.layout.decor_reminder_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DecorReminderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_bell;
      ImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      return new DecorReminderBinding(rootView, bell, close, reminder);
    }
    // id holds whichever of the three lookups failed. For example, if tv_reminder is absent, the
    // bell and close views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
