/*
 * Binds a comment item layout: a RelativeLayout root holding the commenter's avatar, the comment
 * content, the creation time and the nickname. The inflate overloads build the view and call bind.
 * bind fetches the four children in that order and creates the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class ItemVideoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A ShapeableImageView from the Material Components library; a plain ImageView at this id would
   * fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Private so the only way to get an instance is through bind, after all four views are found.
   */
  private ItemVideoCommentBinding(@NonNull RelativeLayout root,
      @NonNull ShapeableImageView avatar, @NonNull TextView contentText,
      @NonNull TextView createTimeText, @NonNull TextView nicknameText) {
    this.root = root;
    this.avatar = avatar;
    this.contentText = contentText;
    this.createTimeText = createTimeText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the optional attach happens through addView, which requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are searched below rootView. The first failed lookup jumps past the constructor call
   * straight to the exception.
   */
  @NonNull
  public static ItemVideoCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_commenter_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_video_commenter_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // after the children were already found.
      return new ItemVideoCommentBinding((RelativeLayout) rootView, avatar, contentText,
          createTimeText, nicknameText);
    }
    // Example: a layout without tv_video_comment_create_time finds avatar and content, breaks on
    // the time, and the message names that id; the nickname is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
