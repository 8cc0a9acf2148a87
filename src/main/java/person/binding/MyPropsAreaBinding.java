/*
 * Binds the my-props area item, a ConstraintLayout with a RecyclerView for the props content and
 * two texts for type and count. inflate builds the tree from its layout and passes it to bind.
 * bind resolves the three children by id and either returns a binding holding all of them or
 * throws, naming the first one missing.
 */
package person.binding;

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

import com.solrino.person.R;

public final class MyPropsAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPropsContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType;

  private MyPropsAreaBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvPropsContent, @NonNull TextView tvCount, @NonNull TextView tvType) {
    this.root = root;
    this.rvPropsContent = rvPropsContent;
    this.tvCount = tvCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyPropsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPropsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params and bind receives the
    // item's own root.
    View root = inflater.inflate(R.layout.person_layout_item_my_props_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPropsAreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A miss breaks out here with id still set to the failed lookup. The RecyclerView is checked
    // first, then tv_count, then tv_type.
    missingId: {
      id = R.id.rv_props_content;
      RecyclerView rvPropsContent = ViewBindings.findChildViewById(rootView, id);
      if (rvPropsContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached when all three views were found; the root cast requires a ConstraintLayout.
      return new MyPropsAreaBinding((ConstraintLayout) rootView, rvPropsContent, tvCount, tvType);
    }
    // The resource name, for example one ending in id/tv_count, makes the exception point at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
