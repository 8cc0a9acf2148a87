/*
 * Wraps the gift atlas header layout, whose ConstraintLayout root holds a progress info view and a
 * tier progress view. inflate builds the layout detached, adds it to the parent only when asked,
 * and hands the new root to bind. bind finds both children by id or throws with the resource name
 * of the first one it could not find.
 */
package room.binding;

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

public final class GiftAtlasHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GiftRaceProgressInfoView raceProgressInfoView;

  @NonNull
  public final GiftRaceTierProgressView raceTierProgressView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private GiftAtlasHeadBinding(@NonNull ConstraintLayout root,
      @NonNull GiftRaceProgressInfoView raceProgressInfoView,
      @NonNull GiftRaceTierProgressView raceTierProgressView,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.raceProgressInfoView = raceProgressInfoView;
    this.raceTierProgressView = raceTierProgressView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftAtlasHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAtlasHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.live_item_gift_atlas_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAtlasHeadBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so a break leaves the name of the failing view ready
    // for the exception.
    missingId: {
      id = R.id.race_gift_progress_info;
      GiftRaceProgressInfoView raceProgressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (raceProgressInfoView == null) {
        break missingId;
      }

      id = R.id.race_tier_progress;
      GiftRaceTierProgressView raceTierProgressView = ViewBindings.findChildViewById(rootView, id);
      if (raceTierProgressView == null) {
        break missingId;
      }

      // rootLayout is the same object as root, cast a second time, so both fields point at the
      // root view; a root that is not a ConstraintLayout fails here with ClassCastException
      // instead of the missing-id message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new GiftAtlasHeadBinding((ConstraintLayout) rootView, raceProgressInfoView,
          raceTierProgressView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
