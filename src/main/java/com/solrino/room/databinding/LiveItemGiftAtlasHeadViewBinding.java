/*
 * Inflates live_item_gift_atlas_head_view and binds two progress views found by ID, plus the
 * ConstraintLayout root. The root is exposed twice: privately through getRoot and publicly as
 * container. bind resolves the two children in order and throws NullPointerException naming the
 * first missing ID. The container field needs no lookup.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView;
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView;

public final class LiveItemGiftAtlasHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftRaceProgressInfoView raceGiftProgressInfo;

  @NonNull
  public final GiftRaceTierProgressView raceTierProgress;

  @NonNull
  public final ConstraintLayout container;

  private LiveItemGiftAtlasHeadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftRaceProgressInfoView raceGiftProgressInfo,
      @NonNull GiftRaceTierProgressView raceTierProgress, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.raceGiftProgressInfo = raceGiftProgressInfo;
    this.raceTierProgress = raceTierProgress;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemGiftAtlasHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGiftAtlasHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind receives this layout's root; the parent is joined
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.live_item_gift_atlas_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGiftAtlasHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // Only the two progress views can trigger the break, and id then names whichever one failed.
    // For example, a missing race_tier_progress is reported even though race_gift_progress_info
    // was found.
    missingId: {
      id = R.id.race_gift_progress_info;
      GiftRaceProgressInfoView raceGiftProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (raceGiftProgressInfo == null) {
        break missingId;
      }

      id = R.id.race_tier_progress;
      GiftRaceTierProgressView raceTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (raceTierProgress == null) {
        break missingId;
      }

      // container is the root itself, cast, not a child lookup, so it cannot be missing. It does
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LiveItemGiftAtlasHeadViewBinding((ConstraintLayout) rootView, raceGiftProgressInfo,
          raceTierProgress, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
