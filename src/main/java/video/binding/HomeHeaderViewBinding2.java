/*
 * Binds the home header layout, whose root is a ListenWindowsChangeLinerLayout holding a single
 * required ImageView. The inflate overloads build the tree and pass it to bind, which looks up
 * that image and fails at once if it is absent.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.layout.ListenWindowsChangeLinerLayout;
import com.solrino.video.R;

public final class HomeHeaderViewBinding2 implements ViewBinding {
  @NonNull
  private final ListenWindowsChangeLinerLayout rootView;

  @NonNull
  public final ImageView ivRecyclerViewHeaderLine;

  private HomeHeaderViewBinding2(@NonNull ListenWindowsChangeLinerLayout rootView,
      @NonNull ImageView ivRecyclerViewHeaderLine) {
    this.rootView = rootView;
    this.ivRecyclerViewHeaderLine = ivRecyclerViewHeaderLine;
  }

  @Override
  @NonNull
  public ListenWindowsChangeLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned root is the header view itself;
    // it is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_item_home_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderViewBinding2 bind(@NonNull View rootView) {
    // With only one required view, bind throws directly instead of using the labeled block seen in
    // the other bindings.
    int id = R.id.iv_recycler_view_header_line;
    ImageView ivRecyclerViewHeaderLine = ViewBindings.findChildViewById(rootView, id);
    if (ivRecyclerViewHeaderLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root is cast after the lookup; a root of another class raises a ClassCastException
    // rather than the missing-view exception.
    return new HomeHeaderViewBinding2((ListenWindowsChangeLinerLayout) rootView,
        ivRecyclerViewHeaderLine);
  }
}
