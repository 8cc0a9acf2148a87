/*
 * Binds the feed statement layout: a LinearLayout root holding an image view and two text views.
 * inflate creates the tree, detached or added to a parent, then bind resolves the three children
 * by id and wraps them together with the root. A missing child stops bind with a
 * NullPointerException naming that id; the root itself is never looked up, only cast.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class FeedStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoStatementIcon;

  /**
   * Refers to the root LinearLayout itself, not a child; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout video_tv_feed_statment;

  @NonNull
  public final TextView tvVideoStatementContent;

  @NonNull
  public final TextView tvVideoStatementPrefix;

  private FeedStatementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoStatementIcon, @NonNull LinearLayout video_tv_feed_statment,
      @NonNull TextView tvVideoStatementContent, @NonNull TextView tvVideoStatementPrefix) {
    this.rootView = rootView;
    this.ivVideoStatementIcon = ivVideoStatementIcon;
    this.video_tv_feed_statment = video_tv_feed_statment;
    this.tvVideoStatementContent = tvVideoStatementContent;
    this.tvVideoStatementPrefix = tvVideoStatementPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_layout_black_feed_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStatementBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block and reaches the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.iv_video_statement_icon;
      ImageView ivVideoStatementIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatementIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it never triggers the missing-id
      // path; a root of another type throws ClassCastException here, before the remaining lookups
      // run.
      LinearLayout video_tv_feed_statment = (LinearLayout) rootView;

      id = R.id.tv_video_statement_content;
      TextView tvVideoStatementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatementContent == null) {
        break missingId;
      }

      id = R.id.tv_video_statement_prefix;
      TextView tvVideoStatementPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatementPrefix == null) {
        break missingId;
      }

      return new FeedStatementBinding((LinearLayout) rootView, ivVideoStatementIcon,
          video_tv_feed_statment, tvVideoStatementContent, tvVideoStatementPrefix);
    }
    // Builds the message from the failed id's resource name; for example, the name of
    // tv_video_statement_prefix when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
