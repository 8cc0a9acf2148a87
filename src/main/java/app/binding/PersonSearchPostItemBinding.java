/*
 * Binds the ten child views of a search-result post item to typed fields. Unlike the other inflate
 * methods here, this one adds the inflated content straight into the given parent. It then binds
 * against that parent, which becomes the binding's root. bind checks each id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.search.item.post.SearchPostBindView;
import com.solrino.ui.view.CanCopyTextView;

public final class PersonSearchPostItemBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores rootView without casting, and inflate passes the
   * caller's parent here, whatever its class.
   */
  @NonNull
  private final View root;

  @NonNull
  public final SearchPostBindView bindDramaView;

  @NonNull
  public final AvatarLayout userLayout;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView lotteryImage;

  @NonNull
  public final LinearLayout lotteryLayout;

  @NonNull
  public final TextView commentLikeText;

  @NonNull
  public final FrameLayout postContainer;

  @NonNull
  public final CanCopyTextView squareDescText;

  @NonNull
  public final CanCopyTextView squareTitleText;

  @NonNull
  public final DynamicTopicView topicView;

  private PersonSearchPostItemBinding(@NonNull View root,
      @NonNull SearchPostBindView bindDramaView, @NonNull AvatarLayout userLayout,
      @NonNull View itemDivider, @NonNull ImageView lotteryImage,
      @NonNull LinearLayout lotteryLayout, @NonNull TextView commentLikeText,
      @NonNull FrameLayout postContainer, @NonNull CanCopyTextView squareDescText,
      @NonNull CanCopyTextView squareTitleText, @NonNull DynamicTopicView topicView) {
    this.root = root;
    this.bindDramaView = bindDramaView;
    this.userLayout = userLayout;
    this.itemDivider = itemDivider;
    this.lotteryImage = lotteryImage;
    this.lotteryLayout = lotteryLayout;
    this.commentLikeText = commentLikeText;
    this.postContainer = postContainer;
    this.squareDescText = squareDescText;
    this.squareTitleText = squareTitleText;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Only this form exists, so the content is always attached to the given parent and there is no
   * detached variant.
   */
  @NonNull
  public static PersonSearchPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails early with a message naming the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null;
    // the returned view is not kept.
    inflater.inflate(R.layout.person_search_post_item, parent);
    // The lookups then run over all of parent's descendants, including any children it already
    // had, and earlier children are searched first.
    return bind(parent);
  }

  @NonNull
  public static PersonSearchPostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so after a break it holds the id that was missing; for
    // example, if iv_lottery is absent, the message names iv_lottery and ll_lottery is never
    // checked.
    missingId: {
      id = R.id.bind_drama_view;
      SearchPostBindView bindDramaView = ViewBindings.findChildViewById(rootView, id);
      if (bindDramaView == null) {
        break missingId;
      }

      id = R.id.group_item_user_layout;
      AvatarLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView lotteryImage = ViewBindings.findChildViewById(rootView, id);
      if (lotteryImage == null) {
        break missingId;
      }

      id = R.id.ll_lottery;
      LinearLayout lotteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryLayout == null) {
        break missingId;
      }

      id = R.id.post_comment_like;
      TextView commentLikeText = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeText == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.tv_square_desc;
      CanCopyTextView squareDescText = ViewBindings.findChildViewById(rootView, id);
      if (squareDescText == null) {
        break missingId;
      }

      id = R.id.tv_square_title;
      CanCopyTextView squareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (squareTitleText == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      DynamicTopicView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView is stored as given, with no cast.
      return new PersonSearchPostItemBinding(rootView, bindDramaView, userLayout, itemDivider,
          lotteryImage, lotteryLayout, commentLikeText, postContainer, squareDescText,
          squareTitleText, topicView);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
