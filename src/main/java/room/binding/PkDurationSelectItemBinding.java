/*
 * Wraps the row layout of a duration picker list, a linear layout holding one text view, in a
 * typed binding. The root serves as both root and durationLayout, so bind only looks up
 * tv_content.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkDurationSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same LinearLayout as root, so a change made through one shows through the other.
   */
  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView content;

  private PkDurationSelectItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout durationLayout, @NonNull TextView content) {
    this.root = root;
    this.durationLayout = durationLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkDurationSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDurationSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; addView below needs it non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_pk_duration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDurationSelectItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      // No lookup or null check is needed for the root itself; a root of another type throws
      // ClassCastException here, before any id is recorded.
      LinearLayout durationLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new PkDurationSelectItemBinding((LinearLayout) rootView, durationLayout, content);
    }
    // Only the tv_content lookup can break to here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
