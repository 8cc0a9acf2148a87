package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;

public final class PodcastSetViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final RadioQuickPlayView ivPlay;

  @NonNull
  public final ShapeableImageView ivSign;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private PodcastSetViewBinding(@NonNull View rootView, @NonNull ShapeableImageView ivCover,
      @NonNull RadioQuickPlayView ivPlay, @NonNull ShapeableImageView ivSign,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivSign = ivSign;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastSetViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming the argument before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so the return value is not kept and
    // bind works on parent instead.
    inflater.inflate(R.layout.radio_view_podcast_set, parent);
    return bind(parent);
  }

  @NonNull
  public static PodcastSetViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The play control is typed as RadioQuickPlayView, so callers get that class's API through
      // ivPlay.
      id = R.id.iv_play;
      RadioQuickPlayView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ShapeableImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PodcastSetViewBinding(rootView, ivCover, ivPlay, ivSign, tvDesc, tvTitle);
    }
    // Reached on the first failed lookup, whose resource name forms the message. For example, a
    // missing iv_sign is reported even if tv_desc and tv_title are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
