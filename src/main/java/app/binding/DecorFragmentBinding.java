/*
 * Binds a layout rooted at a ConstraintLayout that holds one required DecorReminderView. inflate
 * loads the layout detached, attaches it only on request, and passes it to bind. bind finds the
 * reminder view by id and casts the root; a missing reminder view ends in a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.collect.decor.view.DecorReminderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DecorFragmentBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final DecorReminderView reminderView;

  private DecorFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull DecorReminderView reminderView) {
    this.root = root;
    this.reminderView = reminderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DecorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; attaching by hand
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.decor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reminder_view;
      // findChildViewById searches below rootView, so the root itself never matches this id.
      DecorReminderView reminderView = (DecorReminderView) ViewBindings.findChildViewById(rootView, id);
      if (reminderView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DecorFragmentBinding((ConstraintLayout) rootView, reminderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
