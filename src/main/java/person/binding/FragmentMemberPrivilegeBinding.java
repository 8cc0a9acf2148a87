/*
 * Binds a ConstraintLayout-rooted layout holding a swipe-to-load container with a refresh header,
 * a load-more footer and a list. The inflate methods create the view tree and hand its root to
 * bind, which resolves the four children in order and fails fast on the first one missing. Code
 * that uses the holder gets direct field access to the list and the swipe container without
 * further lookups.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class FragmentMemberPrivilegeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final SwipeToLoadLayout swipeLayout;

  /**
   * Typed as plain View because bind requires only that the id exist, not a particular class; the
   * same holds for refreshHeader.
   */
  @NonNull public final View loadMoreFooter;

  @NonNull public final View refreshHeader;

  @NonNull public final UxinRecyclerView recyclerView;

  private FragmentMemberPrivilegeBinding(@NonNull ConstraintLayout root,
      @NonNull SwipeToLoadLayout swipeLayout, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull UxinRecyclerView recyclerView) {
    this.root = root;
    this.swipeLayout = swipeLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps inflate's return value as
    // the new root rather than the parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_member_privilege_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberPrivilegeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    // Lookups run swipe layout, footer, header, list; if both the footer and the list are missing,
    // only swipe_load_more_footer appears in the exception.
    missingId: {
      id = R.id.member_swipe_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The list must carry the swipe_target id; a list under any other id fails here.
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the inflated or supplied root is
      // any other type.
      return new FragmentMemberPrivilegeBinding((ConstraintLayout) rootView, swipeLayout,
          loadMoreFooter, refreshHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
