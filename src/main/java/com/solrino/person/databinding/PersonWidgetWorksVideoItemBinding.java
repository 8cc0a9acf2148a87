/*
 * Binds person_widget_works_video_item, an item rooted in an RCFrameLayout with a cover image, a
 * title and a play-count area. inflate builds the tree and passes it to bind. bind looks up the
 * four children in a fixed order and aliases the root as itemLayout. If any child is missing, it
 * throws with that child's resource name.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;
import com.solrino.ui.round.RCFrameLayout;

/**
 * @see com.solrino.person.R.layout#person_widget_works_video_item
 */
public final class PersonWidgetWorksVideoItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final ImageView bgCoverImage;

  @NonNull
  public final TextView bottomTitleText;

  /**
   * The container for the play-count display, kept separate from tvVideoPlayCount so that the
   * whole area can be shown or hidden while only the text changes.
   */
  @NonNull
  public final LinearLayout llVideoPlayCount;

  @NonNull
  public final TextView tvVideoPlayCount;

  /**
   * Holds the same view as the private root, so getRoot() and itemLayout are interchangeable.
   */
  @NonNull
  public final RCFrameLayout itemLayout;

  private PersonWidgetWorksVideoItemBinding(@NonNull RCFrameLayout rootView,
      @NonNull ImageView bgCoverImage, @NonNull TextView bottomTitleText,
      @NonNull LinearLayout llVideoPlayCount, @NonNull TextView tvVideoPlayCount,
      @NonNull RCFrameLayout itemLayout) {
    this.rootView = rootView;
    this.bgCoverImage = bgCoverImage;
    this.bottomTitleText = bottomTitleText;
    this.llVideoPlayCount = llVideoPlayCount;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetWorksVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetWorksVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.person_widget_works_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetWorksVideoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order is cover, title, play-count container, play-count text. The first one that is
      // absent decides the reported id.
      id = R.id.bg_cover_iv;
      ImageView bgCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImage == null) {
        break missingId;
      }

      id = R.id.bottom_title_tv;
      TextView bottomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleText == null) {
        break missingId;
      }

      // Both the play-count container and its text are required, even though the text may sit
      // inside the container. A layout that drops either one makes bind throw.
      id = R.id.ll_video_play_count;
      LinearLayout llVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView tvVideoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by searching, so it is not part of the missing-id
      // check. The cast fails with a ClassCastException if the root has another type.
      RCFrameLayout itemLayout = (RCFrameLayout) rootView;

      return new PersonWidgetWorksVideoItemBinding((RCFrameLayout) rootView, bgCoverImage,
          bottomTitleText, llVideoPlayCount, tvVideoPlayCount, itemLayout);
    }
    // For example, with ll_video_play_count present but tv_video_play_count absent, id holds
    // R.id.tv_video_play_count, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
