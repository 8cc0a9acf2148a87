/*
 * Gives typed access to the views of one online chat item, whose root must be a FrameLayout:
 * creator avatar and text, background images, an image strip, a scrolling comment list and several
 * labels. inflate builds the tree and passes it to bind, which searches twelve children by id in a
 * fixed order and then calls the private constructor. The root also fills the container field, so
 * container and getRoot refer to the same view. If any lookup returns null, bind throws with that
 * id's name and no binding is made.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.OnlineChatImagesView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;

public final class OnlineChatItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImageView creatorAvatar;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView bgPrivate;

  @NonNull
  public final OnlineChatImagesView chatImages;

  @NonNull
  public final AutoScrollRecyclerView commentList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final ImageView privateIcon;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView creatorText;

  @NonNull
  public final TextView enterText;

  private OnlineChatItemBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView creatorAvatar, @NonNull ImageView bgImage,
      @NonNull ImageView bgPrivate, @NonNull OnlineChatImagesView chatImages,
      @NonNull AutoScrollRecyclerView commentList, @NonNull FrameLayout container,
      @NonNull TextView hotText, @NonNull ImageView privateIcon,
      @NonNull LinearLayout creatorLayout, @NonNull TextView moreText, @NonNull TextView titleText,
      @NonNull TextView creatorText, @NonNull TextView enterText) {
    this.rootView = rootView;
    this.creatorAvatar = creatorAvatar;
    this.bgImage = bgImage;
    this.bgPrivate = bgPrivate;
    this.chatImages = chatImages;
    this.commentList = commentList;
    this.container = container;
    this.hotText = hotText;
    this.privateIcon = privateIcon;
    this.creatorLayout = creatorLayout;
    this.moreText = moreText;
    this.titleText = titleText;
    this.creatorText = creatorText;
    this.enterText = enterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller must add it to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root, and attaching waits for
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.online_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineChatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups stop at the first null, so order decides the message; with both bg_iv and more_tv
    // absent, the error names bg_iv and more_tv is never looked up.
    missingId: {
      id = R.id.aiv_creator;
      AvatarImageView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bg_private;
      ImageView bgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (bgPrivate == null) {
        break missingId;
      }

      id = R.id.chat_cv;
      OnlineChatImagesView chatImages = ViewBindings.findChildViewById(rootView, id);
      if (chatImages == null) {
        break missingId;
      }

      id = R.id.comment_rev;
      // The result is cast to AutoScrollRecyclerView by inference, so a view with this id but
      // another class throws ClassCastException instead of taking the break.
      AutoScrollRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first five children are found; a missing one among them
      // is reported first.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hot_tv;
      TextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView privateIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateIcon == null) {
        break missingId;
      }

      id = R.id.ll_creator;
      LinearLayout creatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The id name keeps its capital C; R field names are case-sensitive, so it must match the
      // layout's id exactly.
      id = R.id.tv_Creator;
      TextView creatorText = ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      // Casts the same root again; it is the object already held in container.
      return new OnlineChatItemBinding((FrameLayout) rootView, creatorAvatar, bgImage, bgPrivate,
          chatImages, commentList, container, hotText, privateIcon, creatorLayout, moreText,
          titleText, creatorText, enterText);
    }
    // id still holds the value of the failed lookup, which getResourceName turns into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
