/*
 * Holds typed references to the views of the detail-comment fragment layout under a FrameLayout
 * root: a send-comment icon and a swipe-to-load container with its refresh header, load-more
 * footer and recycler list. inflate and inflateWithParent inflate the layout and pass the result
 * to bind. bind looks up each child in a fixed order and throws on the first one that is absent.
 * The object only keeps the references it is given; it does not configure or listen to any of the
 * views.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_layout_detail_comment_fragment.xml</b>.
 */
public final class DetailCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The View with <b>id iv_send_comment</b>.
   */
  @NonNull
  public final ImageView sendCommentIcon;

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
  public final UxinRecyclerView recyclerView;

  /**
   * The View with <b>id swipeToLoadLayout</b>.
   */
  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private DetailCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sendCommentIcon, @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeLayout) {
    this.root = rootView;
    this.sendCommentIcon = sendCommentIcon;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Looks up the five children in the order below. For example, if swipe_refresh_header is absent,
   * the icon and footer lookups succeed, id is left at R.id.swipe_refresh_header, and the thrown
   * message ends with that id's full resource name.
   */
  @NonNull
  public static DetailCommentFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_send_comment;
      ImageView sendCommentIcon = ViewBindings.findChildViewById(view, id);
      if (sendCommentIcon == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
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
      // The lookup's result is cast to the variable's type, so a swipe_target that is not a
      // UxinRecyclerView fails here with ClassCastException rather than reaching the null check.
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(view, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a missing child is
      // reported ahead of a wrong root type.
      return new DetailCommentFragmentBinding((FrameLayout) view, sendCommentIcon, loadMoreFooter,
          refreshHeader, recyclerView, swipeLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DetailCommentFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent's layout params apply but
    // attaching is done explicitly below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.radio_layout_detail_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
