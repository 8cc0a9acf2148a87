/*
 * Binds the video_item_custom_staggered layout by adding its views into a caller-supplied parent
 * and then finding seven children under it. The children are an RCFrameLayout, an RCImageView, a
 * FlowTagLayout, three TextViews and an AnimeUpdateTextView. Because inflate binds the parent,
 * getRoot returns the parent that was passed in. bind can also be called on any view that already
 * contains these ids.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.video.R;

/**
 * Use the static methods on {@link ItemCustomStaggeredBinding} to create a new instance
 * of this class.
 */
public final class ItemCustomStaggeredBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RCFrameLayout coverContainer;

  @NonNull
  public final RCImageView coverIv;

  @NonNull
  public final FlowTagLayout flowTag;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AnimeUpdateTextView updateCountTv;

  private ItemCustomStaggeredBinding(@NonNull View root,
      @NonNull RCFrameLayout coverContainer, @NonNull RCImageView coverIv,
      @NonNull FlowTagLayout flowTag, @NonNull TextView nameTv, @NonNull TextView playCountTv,
      @NonNull TextView titleTv, @NonNull AnimeUpdateTextView updateCountTv) {
    this.root = root;
    this.coverContainer = coverContainer;
    this.coverIv = coverIv;
    this.flowTag = flowTag;
    this.nameTv = nameTv;
    this.playCountTv = playCountTv;
    this.titleTv = titleTv;
    this.updateCountTv = updateCountTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the layout's views are added into it, and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches into parent immediately. A second call on the same parent adds another set of
    // views with the same ids.
    inflater.inflate(R.layout.video_item_custom_staggered, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCustomStaggeredBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id, which stays in id for the message. For example, with
    // name_tv and update_count_tv both absent, name_tv is reported.
    missingId: {
      id = R.id.cover_container;
      RCFrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RCImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.flow_tag;
      FlowTagLayout flowTag = ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.play_count_tv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_count_tv;
      AnimeUpdateTextView updateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (updateCountTv == null) {
        break missingId;
      }

      return new ItemCustomStaggeredBinding(rootView, coverContainer, coverIv, flowTag, nameTv,
          playCountTv, titleTv, updateCountTv);
    }
    // getResourceName gives the package:type/name form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
