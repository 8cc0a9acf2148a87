/*
 * Binds the comment screen layout, whose ConstraintLayout root contains a SwipeToLoadLayout, its
 * refresh header and load-more footer, a RecyclerView, a like icon and three text views. inflate
 * builds the view tree and passes it to bind, which resolves all nine children by id and throws
 * instead of returning a partial binding. The fields are final and set once, so callers keep the
 * binding for as long as the view lives rather than looking views up again.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class CommentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView likeStatus;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView saySomething;

  /**
   * The constructor is private; bind is the only caller and has already null-checked every
   * argument.
   */
  private CommentFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView likeStatus,
      @NonNull LinearLayout commentLayout, @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView count, @NonNull TextView likeCount, @NonNull TextView saySomething) {
    this.root = root;
    this.likeStatus = likeStatus;
    this.commentLayout = commentLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.count = count;
    this.likeCount = likeCount;
    this.saySomething = saySomething;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, so root is the layout's own root view. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.radio_layout_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // Only a break leaves this block without returning, so the code after it runs exactly when a
    // lookup came back null.
    missingId: {
      id = R.id.iv_like_status;
      ImageView likeStatus = ViewBindings.findChildViewById(rootView, id);
      if (likeStatus == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      // The header and footer are typed as plain View, so any view class under these ids satisfies
      // the lookup.
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // This field's name differs from its id, swipe_target, so searching the layout for
      // "recyclerView" finds nothing.
      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_say_something;
      TextView saySomething = ViewBindings.findChildViewById(rootView, id);
      if (saySomething == null) {
        break missingId;
      }

      // ClassCastException is thrown here if rootView is not a ConstraintLayout.
      return new CommentFragmentBinding((ConstraintLayout) rootView, likeStatus, commentLayout, loadMoreFooter, refreshHeader, recyclerView, swipeToLoadLayout, count, likeCount, saySomething);
    }
    // Only the first missing id in check order is reported. For example, if swipe_target and
    // tv_count are both absent, the message names swipe_target.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
