/*
 * Holds typed references to the views of the dialog_mic_list_more_menu layout, whose root is a
 * LinearLayout holding one plain View and three text views. Both inflate overloads create the tree
 * and pass its root to bind. bind looks up the four children by ID in a fixed order and builds the
 * object only when all are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogMicListMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView tvRemoveSequence;

  @NonNull
  public final AppCompatTextView tvResetTime;

  @NonNull
  public final AppCompatTextView tvTopUp;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a view.
   */
  private DialogMicListMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull View divideLine,
      @NonNull TextView tvRemoveSequence, @NonNull AppCompatTextView tvResetTime,
      @NonNull AppCompatTextView tvTopUp) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.tvRemoveSequence = tvRemoveSequence;
    this.tvResetTime = tvResetTime;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicListMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout params declared on the XML root are dropped until the
    // caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicListMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root instead of parent,
    // while parent still shapes the root's layout params. Attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mic_list_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicListMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first missing view and
    // skips the checks after it.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.tv_remove_sequence;
      TextView tvRemoveSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveSequence == null) {
        break missingId;
      }

      id = R.id.tv_reset_time;
      AppCompatTextView tvResetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTime == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      AppCompatTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new DialogMicListMoreMenuBinding((LinearLayout) rootView, divideLine, tvRemoveSequence,
          tvResetTime, tvTopUp);
    }
    // getResourceName turns the numeric ID left by the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
