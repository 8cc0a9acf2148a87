/*
 * Binds the item_search_group_layout layout, a RelativeLayout root whose one exposed child is
 * itself wrapped in a nested binding. inflate builds the view, and bind finds the rl_group_cover
 * child and passes it to ViewGroupCoverLayoutBinding.bind. Callers then reach that child's
 * contents through groupCover.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A nested binding over the rl_group_cover view, not the view itself.
   */
  @NonNull
  public final ViewGroupCoverLayoutBinding groupCover;

  private SearchGroupItemBinding(@NonNull RelativeLayout root,
      @NonNull ViewGroupCoverLayoutBinding groupCover) {
    this.root = root;
    this.groupCover = groupCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rl_group_cover;
      // Only the cover container is checked here; views inside it are left to the nested bind
      // call.
      View rlGroupCover = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupCover == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always gets a non-null view.
      ViewGroupCoverLayoutBinding binding_groupCover = ViewGroupCoverLayoutBinding.bind(rlGroupCover);

      // The root must be a RelativeLayout, or the cast throws.
      return new SearchGroupItemBinding((RelativeLayout) rootView, binding_groupCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
