/*
 * Binds the PK result detail item layout, rooted at a ConstraintLayout, to eighteen required child
 * views plus one nested binding. inflate creates a separate root, optionally adds it to a parent,
 * and passes that root to bind. bind first resolves the score detail view and passes it to
 * PkResultScoreDetailBinding.bind. It then looks up four Groups, two ImageViews, two
 * StarLevelViews and ten TextViews in a fixed order, throwing a NullPointerException naming the
 * first missing id. The root is cast to ConstraintLayout only at the end.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.pk.StarLevelView;

public final class PkResultDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built by PkResultScoreDetailBinding.bind from the view at
   * R.id.cl_score_change_detail, rather than the view itself.
   */
  @NonNull
  public final PkResultScoreDetailBinding playerInfo;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references. The
   * four groups are bound from R.id.group_anchor_award, R.id.group_level_change,
   * R.id.group_mvp_award and R.id.group_winner.
   */
  @NonNull
  public final Group groupAnchorAward;

  @NonNull
  public final Group groupLevelChange;

  @NonNull
  public final Group groupMvpAward;

  @NonNull
  public final Group groupWinner;

  @NonNull
  public final ImageView ivAnchorAward;

  @NonNull
  public final ImageView ivMvpAward;

  @NonNull
  public final TextView tvAnchorAward;

  @NonNull
  public final TextView tvAnchorAwardName;

  @NonNull
  public final TextView tvMvpAward;

  @NonNull
  public final TextView tvMvpAwardName;

  /**
   * Bound from R.id.tv_rank_level_after despite the tv_ prefix, and rankLevelBefore from
   * R.id.tv_rank_level_before. A plain TextView under either id would throw ClassCastException in
   * bind.
   */
  @NonNull
  public final StarLevelView rankLevelAfter;

  @NonNull
  public final StarLevelView rankLevelBefore;

  @NonNull
  public final TextView rankLevelName;

  /**
   * Bound from R.id.tv_right_arrow as a TextView.
   */
  @NonNull
  public final TextView tvRightArrow;

  /**
   * scoreChange, scoreName, winCount and winCountName come from R.id.tv_score_change,
   * R.id.tv_score_name, R.id.tv_win_count and R.id.tv_win_count_name.
   */
  @NonNull
  public final TextView scoreChange;

  @NonNull
  public final TextView scoreName;

  @NonNull
  public final TextView winCount;

  @NonNull
  public final TextView winCountName;

  private PkResultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PkResultScoreDetailBinding playerInfo, @NonNull Group groupAnchorAward,
      @NonNull Group groupLevelChange, @NonNull Group groupMvpAward, @NonNull Group groupWinner,
      @NonNull ImageView ivAnchorAward, @NonNull ImageView ivMvpAward,
      @NonNull TextView tvAnchorAward, @NonNull TextView tvAnchorAwardName,
      @NonNull TextView tvMvpAward, @NonNull TextView tvMvpAwardName,
      @NonNull StarLevelView rankLevelAfter, @NonNull StarLevelView rankLevelBefore,
      @NonNull TextView rankLevelName, @NonNull TextView tvRightArrow,
      @NonNull TextView scoreChange, @NonNull TextView scoreName, @NonNull TextView winCount,
      @NonNull TextView winCountName) {
    this.rootView = rootView;
    this.playerInfo = playerInfo;
    this.groupAnchorAward = groupAnchorAward;
    this.groupLevelChange = groupLevelChange;
    this.groupMvpAward = groupMvpAward;
    this.groupWinner = groupWinner;
    this.ivAnchorAward = ivAnchorAward;
    this.ivMvpAward = ivMvpAward;
    this.tvAnchorAward = tvAnchorAward;
    this.tvAnchorAwardName = tvAnchorAwardName;
    this.tvMvpAward = tvMvpAward;
    this.tvMvpAwardName = tvMvpAwardName;
    this.rankLevelAfter = rankLevelAfter;
    this.rankLevelBefore = rankLevelBefore;
    this.rankLevelName = rankLevelName;
    this.tvRightArrow = tvRightArrow;
    this.scoreChange = scoreChange;
    this.scoreName = scoreName;
    this.winCount = winCount;
    this.winCountName = winCountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; a given parent
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.live_item_pk_result_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here, after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkResultDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The label lets any failed check skip the return, with id still naming the view that was
    // being searched for; on success the return exits and the code after the block never runs.
    missingId: {
      id = R.id.cl_score_change_detail;
      // Looked up as a plain View because its contents are bound by the nested binding just below,
      // not by fields of this class.
      View playerInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerInfo == null) {
        break missingId;
      }
      // The nested bind runs before the other eighteen lookups, so anything it throws leaves this
      // method before they run. id is reassigned right after, so a later break reports an outer
      // view, not this one.
      PkResultScoreDetailBinding binding_playerInfo = PkResultScoreDetailBinding.bind(playerInfo);

      id = R.id.group_anchor_award;
      Group groupAnchorAward = ViewBindings.findChildViewById(rootView, id);
      if (groupAnchorAward == null) {
        break missingId;
      }

      id = R.id.group_level_change;
      Group groupLevelChange = ViewBindings.findChildViewById(rootView, id);
      if (groupLevelChange == null) {
        break missingId;
      }

      id = R.id.group_mvp_award;
      Group groupMvpAward = ViewBindings.findChildViewById(rootView, id);
      if (groupMvpAward == null) {
        break missingId;
      }

      id = R.id.group_winner;
      Group groupWinner = ViewBindings.findChildViewById(rootView, id);
      if (groupWinner == null) {
        break missingId;
      }

      id = R.id.iv_anchor_award;
      ImageView ivAnchorAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAward == null) {
        break missingId;
      }

      id = R.id.iv_mvp_award;
      ImageView ivMvpAward = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpAward == null) {
        break missingId;
      }

      id = R.id.tv_anchor_award;
      TextView tvAnchorAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorAward == null) {
        break missingId;
      }

      id = R.id.tv_anchor_award_name;
      TextView tvAnchorAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorAwardName == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award;
      TextView tvMvpAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpAward == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award_name;
      TextView tvMvpAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpAwardName == null) {
        break missingId;
      }

      id = R.id.tv_rank_level_after;
      // The cast to StarLevelView happens at this assignment, so a view of another class under
      // this id fails with a ClassCastException rather than the missing-view message.
      StarLevelView rankLevelAfter = ViewBindings.findChildViewById(rootView, id);
      if (rankLevelAfter == null) {
        break missingId;
      }

      id = R.id.tv_rank_level_before;
      StarLevelView rankLevelBefore = ViewBindings.findChildViewById(rootView, id);
      if (rankLevelBefore == null) {
        break missingId;
      }

      id = R.id.tv_rank_level_name;
      TextView rankLevelName = ViewBindings.findChildViewById(rootView, id);
      if (rankLevelName == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      TextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_score_change;
      TextView scoreChange = ViewBindings.findChildViewById(rootView, id);
      if (scoreChange == null) {
        break missingId;
      }

      id = R.id.tv_score_name;
      TextView scoreName = ViewBindings.findChildViewById(rootView, id);
      if (scoreName == null) {
        break missingId;
      }

      id = R.id.tv_win_count;
      TextView winCount = ViewBindings.findChildViewById(rootView, id);
      if (winCount == null) {
        break missingId;
      }

      id = R.id.tv_win_count_name;
      TextView winCountName = ViewBindings.findChildViewById(rootView, id);
      if (winCountName == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed, so a layout whose root is not a
      // ConstraintLayout throws a ClassCastException at the very end.
      return new PkResultDetailBinding((ConstraintLayout) rootView, binding_playerInfo,
          groupAnchorAward, groupLevelChange, groupMvpAward, groupWinner, ivAnchorAward, ivMvpAward,
          tvAnchorAward, tvAnchorAwardName, tvMvpAward, tvMvpAwardName, rankLevelAfter,
          rankLevelBefore, rankLevelName, tvRightArrow, scoreChange, scoreName, winCount,
          winCountName);
    }
    // For example, if only R.id.tv_win_count_name is absent, the eighteen lookups before it
    // succeed and id still holds that id. The message then ends with its package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
