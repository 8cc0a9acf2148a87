/*
 * Binds a SkeletonConstraintLayout root and its single SkeletonRecyclerView child, so callers get
 * the list as a typed field. Both inflate methods end in bind, which performs one lookup and
 * either builds the instance or throws an exception naming the missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class MemberRadioMoreBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Looked up under R.id.s_5; the field name does not follow the id, so search the layout by that
   * id.
   */
  @NonNull
  public final SkeletonRecyclerView recyclerView;

  private MemberRadioMoreBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the skeleton root; it is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_layout_member_radio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRadioMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.s_5;
      SkeletonRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast requires the top element to be a SkeletonConstraintLayout.
      return new MemberRadioMoreBinding((SkeletonConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
