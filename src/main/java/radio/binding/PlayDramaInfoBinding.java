/*
 * Wraps the drama info block on the play details screen, exposing its rounded icon and the title,
 * set, set-title, play-count and barrage-count texts. The root is an RCRelativeLayout that is
 * stored twice, as root and as layout. inflate creates the view, attaches it only when asked, and
 * passes it to bind. bind looks up the icon, takes the root as layout, then finds the five
 * TextViews in order. The first absent one aborts with its resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class PlayDramaInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final com.solrino.ui.round.RCRelativeLayout root;

  @NonNull
  public final com.solrino.ui.round.RCImageView ivPlayDetailIcon;

  @NonNull
  public final com.solrino.ui.round.RCRelativeLayout layout;

  @NonNull
  public final TextView barrageCount;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView setTitle;

  @NonNull
  public final TextView title;

  private PlayDramaInfoBinding(@NonNull com.solrino.ui.round.RCRelativeLayout root,
      @NonNull com.solrino.ui.round.RCImageView ivPlayDetailIcon,
      @NonNull com.solrino.ui.round.RCRelativeLayout layout, @NonNull TextView barrageCount,
      @NonNull TextView playCount, @NonNull TextView set, @NonNull TextView setTitle,
      @NonNull TextView title) {
    this.root = root;
    this.ivPlayDetailIcon = ivPlayDetailIcon;
    this.layout = layout;
    this.barrageCount = barrageCount;
    this.playCount = playCount;
    this.set = set;
    this.setTitle = setTitle;
    this.title = title;
  }

  @NonNull
  @Override
  public com.solrino.ui.round.RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDramaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a supplied parent only contributes layout params, and the view
    // reaches bind as its own root.
    View root = inflater.inflate(R.layout.layout_radio_fragment_play_drama_details_drama_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDramaInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.iv_play_detail_icon;
      com.solrino.ui.round.RCImageView ivPlayDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDetailIcon == null) {
        break missingId;
      }

      // layout is not found by id but is the root itself, cast; id is left unchanged here, so a
      // later missing view is still reported correctly. A root that is not an RCRelativeLayout
      // throws ClassCastException at this point, before any text lookup.
      com.solrino.ui.round.RCRelativeLayout layout = (com.solrino.ui.round.RCRelativeLayout) rootView;

      // The texts are checked as barrage count, play count, set, set title, title. For example,
      // with the barrage count present but the play count absent, id is tv_play_detail_play_count
      // when the block is left.
      id = R.id.tv_play_detail_barrage_count;
      TextView barrageCount = ViewBindings.findChildViewById(rootView, id);
      if (barrageCount == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_play_count;
      TextView playCount = ViewBindings.findChildViewById(rootView, id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_set_title;
      TextView setTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside layout, so root and layout refer to the same
      // view.
      return new PlayDramaInfoBinding((com.solrino.ui.round.RCRelativeLayout) rootView, ivPlayDetailIcon,
          layout, barrageCount, playCount, set, setTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
