/*
 * Holds typed references to the views of the play-comment fragment layout, whose FrameLayout root
 * has among its descendants a SwipeToLoadLayout with refresh header, load-more footer and target
 * list, plus an avatar, a comment-edit container and a text view. Either inflate overload builds
 * the tree from R.layout.radio_fragment_play_comment and hands its root to bind. bind requires
 * seven children by id and fails on the first absent one. All fields are final and set once in the
 * private constructor.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;
import com.solrino.radio.view.slide.RadioBottomSlideRecyclerView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class FragmentPlayCommentBinding implements ViewBinding {
  /**
   * The FrameLayout returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AvatarImageView ivUserHeader;

  @NonNull
  public final LinearLayout llCommentEditContainer;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * bind assigns the found view to this type, so a view of another class under swipe_target throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final RadioBottomSlideRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvNewComment;

  private FragmentPlayCommentBinding(@NonNull FrameLayout root,
      @NonNull AvatarImageView ivUserHeader, @NonNull LinearLayout llCommentEditContainer,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull RadioBottomSlideRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvNewComment) {
    this.root = root;
    this.ivUserHeader = ivUserHeader;
    this.llCommentEditContainer = llCommentEditContainer;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvNewComment = tvNewComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlayCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params for the root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.radio_fragment_play_comment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // After any break, id holds the id that failed; a full run returns inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.iv_user_header;
      AvatarImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ll_comment_edit_container;
      LinearLayout llCommentEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEditContainer == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      // Example: with swipe_refresh_header absent, the first three lookups succeed, id holds
      // R.id.swipe_refresh_header, and that name is reported.
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RadioBottomSlideRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The lookup uses R.id.swipeToLoadLayout exactly as written, so renaming that id in the
      // layout needs the same change here.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_new_comment;
      TextView tvNewComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNewComment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentPlayCommentBinding((FrameLayout) rootView, ivUserHeader,
          llCommentEditContainer, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvNewComment);
    }
    // getResourceName gives the full resource name of the failed id, which follows the prefix in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
