/*
 * Wraps the publish-success screen layout, holding its LinearLayout root and six required child
 * views. Both inflate overloads build the view tree and pass it to bind; callers that already have
 * the view can call bind directly. bind looks up each child by id in a fixed order and only then
 * calls the private constructor. If a child is missing, the lookup stops at the first gap and
 * throws a NullPointerException naming that id, so a returned binding has every field set.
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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.ui.image.CustomSizeImageView;
import com.solrino.video.R;

public final class ActivityPublishSuccessBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomSizeImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final TextView publishShareButton;

  @NonNull
  public final TextView saveToLocalButton;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPublishSuccessBinding(@NonNull LinearLayout root,
      @NonNull CustomSizeImageView coverImage, @NonNull TextView durationText,
      @NonNull ImageView previewButton, @NonNull TextView publishShareButton,
      @NonNull TextView saveToLocalButton, @NonNull TitleBar titleBar) {
    this.root = root;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.previewButton = previewButton;
    this.publishShareButton = publishShareButton;
    this.saveToLocalButton = saveToLocalButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters have no container to
   * resolve against, and the view stays detached.
   */
  @NonNull
  public static ActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so a given parent only supplies layout parameters. Attaching happens in
   * the addView call below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_publish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required id is absent and ClassCastException when rootView
   * is not a LinearLayout.
   */
  @NonNull
  public static ActivityPublishSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_iv;
      CustomSizeImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.preview_btn;
      ImageView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.publish_share_btn;
      TextView publishShareButton = ViewBindings.findChildViewById(rootView, id);
      if (publishShareButton == null) {
        break missingId;
      }

      id = R.id.save_to_local_btn;
      TextView saveToLocalButton = ViewBindings.findChildViewById(rootView, id);
      if (saveToLocalButton == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPublishSuccessBinding((LinearLayout) rootView, coverImage, durationText,
          previewButton, publishShareButton, saveToLocalButton, titleBar);
    }
    // Example: if cover_iv is present and duration_tv is absent, id still holds R.id.duration_tv,
    // and its resource name goes into the message; preview_btn and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
