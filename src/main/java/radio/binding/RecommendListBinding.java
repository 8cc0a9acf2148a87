/*
 * Gives typed access to the views of the recommend-list fragment layout under a FrameLayout root:
 * a swipe-to-load container and its refresh header, load-more footer and target RecyclerView.
 * inflate calls inflateWithParent with no parent; that method inflates the layout and passes the
 * root to bind. bind finds the four children in a fixed order and throws on the first missing one.
 * The holder only keeps these references.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_fragment_recommend_list.xml</b>.
 */
public final class RecommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The View with <b>id swipe_load_more_footer</b>.
   */
  @NonNull
  public final View loadMoreFooter;

  /**
   * The View with <b>id swipe_refresh_header</b>.
   */
  @NonNull
  public final View refreshHeader;

  /**
   * The View with <b>id swipe_target</b>.
   */
  @NonNull
  public final RecyclerView targetList;

  /**
   * The View with <b>id swipe_to_load_layout</b>.
   */
  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private RecommendListBinding(@NonNull FrameLayout rootView, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull RecyclerView targetList,
      @NonNull SwipeToLoadLayout swipeLayout) {
    this.root = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.targetList = targetList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Lookups run footer, header, list, then container. If swipe_target is absent, for example,
   * footer and header are found, id holds R.id.swipe_target, and that name goes into the
   * exception.
   */
  @NonNull
  public static RecommendListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      // Header and footer are held as plain View, so any view type with these ids is accepted
      // without a cast.
      View loadMoreFooter = ViewBindings.findChildViewById(view, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(view, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView targetList = ViewBindings.findChildViewById(view, id);
      if (targetList == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(view, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found, so a missing child
      // is reported before a wrong root type.
      return new RecommendListBinding((FrameLayout) view, loadMoreFooter, refreshHeader, targetList, swipeLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecommendListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params while attach stays false; the addView below
    // needs that parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_fragment_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
