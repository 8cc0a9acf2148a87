/*
 * Binds the views of the live_pop_window_for_guard_gift_type layout: a plain View, a RecyclerView
 * and an AppCompatTextView under a ConstraintLayout root. Both inflate methods inflate the layout
 * and hand its root to bind. Callers can also call bind directly on a root they already have. bind
 * is the only place the fields are filled, so every field is non-null once an instance exists.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardGiftTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineSelect;

  @NonNull
  public final RecyclerView rvSelectList;

  @NonNull
  public final AppCompatTextView tvSelect;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after all
   * three lookups have succeeded.
   */
  private GuardGiftTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View lineSelect,
      @NonNull RecyclerView rvSelectList, @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.lineSelect = lineSelect;
    this.rvSelectList = rvSelectList;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGiftTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGiftTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match its type.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent or the
    // addView call fails.
    View root = inflater.inflate(R.layout.live_pop_window_for_guard_gift_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGiftTypeBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this block, with id still naming that view.
    // Reaching the return means all three views were found. The ConstraintLayout cast there throws
    // ClassCastException if the layout's root is some other type.
    missingId: {
      id = R.id.line_select;
      View lineSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineSelect == null) {
        break missingId;
      }

      id = R.id.rv_select_list;
      RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectList == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new GuardGiftTypeBinding((ConstraintLayout) rootView, lineSelect, rvSelectList,
          tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
