/*
 * Binds a bottom bar layout with select-all and pending-delete text views under a LinearLayout
 * root, which is also exposed as bottomView. Both inflate paths end in bind, which resolves the
 * two texts by ID and throws naming the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WorkBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView waitToDeletes;

  private WorkBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull TextView selectAll,
      @NonNull TextView waitToDeletes) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.selectAll = selectAll;
    this.waitToDeletes = waitToDeletes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout parameters here. The root joins parent
    // through addView only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_work_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bottomView = (LinearLayout) rootView;
      // If tv_select_all is absent the exception names it even when tv_wait_to_deletes is missing
      // too, since the block is left at the first null.
      id = R.id.tv_select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tv_wait_to_deletes;
      TextView waitToDeletes = ViewBindings.findChildViewById(rootView, id);
      if (waitToDeletes == null) {
        break missingId;
      }

      return new WorkBottomViewBinding((LinearLayout) rootView, bottomView, selectAll,
          waitToDeletes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
