/*
 * Binds the topic item layout, whose views are inflated into a caller's parent that then becomes
 * the root. bind looks up the background image, subtitle and title under that root in order and
 * throws on the first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.image.CustomSizeShapeableImageView;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  /**
   * Named coverImage but looked up by topic_item_background, which is the id an error message
   * reports.
   */
  @NonNull
  public final CustomSizeShapeableImageView coverImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private TopicItemBinding(@NonNull View root, @NonNull CustomSizeShapeableImageView coverImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = root;
    this.coverImage = coverImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the content is attached to parent and parent is
    // then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent; its return value is
    // dropped.
    inflater.inflate(R.layout.radio_layout_topic_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is background, subtitle, title, and id tracks the current one, so the error
      // names the view where the search stopped.
      id = R.id.topic_item_background;
      CustomSizeShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.topic_item_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.topic_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied to the root, so parent can be any ViewGroup.
      return new TopicItemBinding(rootView, coverImage, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
