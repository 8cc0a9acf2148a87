package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;

public final class PodcastSetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioQuickPlayView quickPlayView;

  @NonNull
  public final TextView tvSetName;

  @NonNull
  public final TextView tvTitle;

  private PodcastSetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivSymbol,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioQuickPlayView quickPlayView,
      @NonNull TextView tvSetName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSymbol = ivSymbol;
    this.contentLayout = contentLayout;
    this.quickPlayView = quickPlayView;
    this.tvSetName = tvSetName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the item's own root instead of parent. When
    // attachToParent is true, the item is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_podcast_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastSetItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      // contentLayout is the root ConstraintLayout itself, so it needs no lookup and can never be
      // reported missing. The cast fails with ClassCastException if the root is another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.quick_play_view;
      RadioQuickPlayView quickPlayView = ViewBindings.findChildViewById(rootView, id);
      if (quickPlayView == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      TextView tvSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and contentLayout end
      // up as the same object.
      return new PodcastSetItemBinding((ConstraintLayout) rootView, ivCover, ivSymbol,
          contentLayout, quickPlayView, tvSetName, tvTitle);
    }
    // Only the id set before the failed check reaches here. For example, if tv_set_name is absent,
    // the message names it even when tv_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
