/*
 * Binds a video list item with a LinearLayout root, a "more" icon and a rank label. Both inflate
 * overloads route through bind, which checks for the icon first and the label second. A binding is
 * created only when both are found; otherwise a NullPointerException names the first missing id.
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

public final class ItemAnimeSimpleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView rankText;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private ItemAnimeSimpleVideoBinding(@NonNull LinearLayout root, @NonNull ImageView moreIcon,
      @NonNull TextView rankText) {
    this.root = root;
    this.moreIcon = moreIcon;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnimeSimpleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent itself when attachToParent is true; a
   * null parent with true fails at addView.
   */
  @NonNull
  public static ItemAnimeSimpleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_anime_simple_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimeSimpleVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_video_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // The same id name is looked up in the larger video item binding; each search is scoped to
      // its own rootView, so the two layouts do not affect each other.
      id = R.id.tv_video_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      return new ItemAnimeSimpleVideoBinding((LinearLayout) rootView, moreIcon, rankText);
    }
    // getResourceName turns the integer id back into its full resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
