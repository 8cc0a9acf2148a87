/*
 * Gives typed access to a header view that holds a level icon and label, a score, a season rank, a
 * season score and a winning-streak label, grouped under two LinearLayout containers on a
 * ConstraintLayout root. Control always ends in bind: the inflate overloads create the view and
 * hand over its root, and bind resolves the eight children in order. The holder is built only
 * after every child is found. A missing child ends the method with a NullPointerException that
 * carries that child's resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout fragment_live_pk_gift_rank_result_header.xml
 *
 */
public final class FragmentLivePkGiftRankResultHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final LinearLayout levelContainer;

  @NonNull
  public final LinearLayout pointContainer;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView seasonRank;

  @NonNull
  public final TextView seasonScore;

  @NonNull
  public final TextView winningStreak;

  private FragmentLivePkGiftRankResultHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView levelIcon, @NonNull LinearLayout levelContainer,
      @NonNull LinearLayout pointContainer, @NonNull TextView level, @NonNull TextView score,
      @NonNull TextView seasonRank, @NonNull TextView seasonScore,
      @NonNull TextView winningStreak) {
    this.root = root;
    this.levelIcon = levelIcon;
    this.levelContainer = levelContainer;
    this.pointContainer = pointContainer;
    this.level = level;
    this.score = score;
    this.seasonRank = seasonRank;
    this.seasonScore = seasonScore;
    this.winningStreak = winningStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned view is unattached, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is left to addView so that bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_live_pk_gift_rank_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, which lets the code after the block report
    // exactly the view that failed. For instance, if only tv_pk_result_score is absent, the four
    // lookups before it succeed and id holds R.id.tv_pk_result_score at the break.
    missingId: {
      id = R.id.iv_pk_result_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_result_level_container;
      LinearLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_result_point_container;
      LinearLayout pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_season_rank;
      TextView seasonRank = ViewBindings.findChildViewById(rootView, id);
      if (seasonRank == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_season_score;
      TextView seasonScore = ViewBindings.findChildViewById(rootView, id);
      if (seasonScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_winning_streak;
      TextView winningStreak = ViewBindings.findChildViewById(rootView, id);
      if (winningStreak == null) {
        break missingId;
      }

      // The cast assumes the top element is a ConstraintLayout, and any other root type throws a
      // ClassCastException.
      return new FragmentLivePkGiftRankResultHeaderBinding((ConstraintLayout) rootView, levelIcon,
          levelContainer, pointContainer, level, score, seasonRank, seasonScore, winningStreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
