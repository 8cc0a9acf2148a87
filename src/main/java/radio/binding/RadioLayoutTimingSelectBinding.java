/*
 * Gives typed access to the views of the timing-selection layout: a RecyclerView list, cancel and
 * confirm texts, and a title, under a ConstraintLayout root. inflate creates the tree from the
 * layout resource and passes its root to bind. bind finds each child by id in order, then casts
 * the root and builds the binding. If any child is missing, it throws a NullPointerException with
 * that child's resource name, and no binding is created.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioLayoutTimingSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTimeList;

  @NonNull
  public final TextView tvCommonCancel;

  @NonNull
  public final TextView tvCommonConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three TextView parameters in a row: bind must pass cancel, confirm and title in this order, or
   * a field gets the wrong view with no compile error.
   */
  private RadioLayoutTimingSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTimeList, @NonNull TextView tvCommonCancel,
      @NonNull TextView tvCommonConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTimeList = rvTimeList;
    this.tvCommonCancel = tvCommonCancel;
    this.tvCommonConfirm = tvCommonConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutTimingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller adds it where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutTimingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches during inflation, so the return is always the
    // layout's own root. Adding to parent is left to the optional step below.
    View root = inflater.inflate(R.layout.radio_layout_timing_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutTimingSelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id kept, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.rv_time_list;
      // Searches only below rootView and returns null if no view has this id.
      RecyclerView rvTimeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = R.id.tv_common_cancel;
      TextView tvCommonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_confirm;
      TextView tvCommonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; another root class throws ClassCastException
      // here.
      return new RadioLayoutTimingSelectBinding((ConstraintLayout) rootView, rvTimeList,
          tvCommonCancel, tvCommonConfirm, tvTitle);
    }
    // Example: with rv_time_list present and tv_common_cancel absent, the break leaves id at
    // tv_common_cancel, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
