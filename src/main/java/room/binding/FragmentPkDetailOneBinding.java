/*
 * Binds the fragment_pk_detail_one layout: a ConstraintLayout root holding an avatar, identity and
 * level views, star-level views, a progress bar and a set of text views. The inflate overloads
 * build the tree with the root detached and pass that root to bind. bind looks up twenty-two
 * children by id, in the order the fields are declared, and passes them by position to the private
 * constructor. Only a fully resolved set yields a binding, and getRoot returns the root cast to
 * ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;
import com.solrino.ui.round.RCFrameLayout;

public final class FragmentPkDetailOneBinding implements ViewBinding {
  /**
   * Kept private behind getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  /**
   * Bound from iv_pk_level; the field name and the id use a different word order, so search by id
   * when tracing this view in the layout.
   */
  @NonNull
  public final ImageView pkLevelIcon;

  /**
   * If the view with id level_layout is not a UserIdentificationInfoLayout, the assignment in bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout pkDetailBottom;

  @NonNull
  public final LinearLayout pkDetailForecast;

  /**
   * Bound from ll_pk_detail_progress_container but typed RCFrameLayout, so the ll_ prefix on this
   * id does not tell its type.
   */
  @NonNull
  public final RCFrameLayout pkDetailProgressContainer;

  /**
   * pk_detail_progressBar is the one id here in mixed case, so it must be matched exactly when the
   * layout is edited.
   */
  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  /**
   * Mapped from pk_detail_rank_streak_ft, a FrameLayout, while pkDetailRankStreakLayout comes from
   * pk_detail_rank_streak_ll; only the suffix tells the two apart.
   */
  @NonNull
  public final FrameLayout pkDetailRankStreakFrame;

  @NonNull
  public final LinearLayout pkDetailRankStreakLayout;

  @NonNull
  public final StarLevelView pkDetailStarLevel;

  /**
   * The left and right star views come from ids ending in _lf and _rt; all three StarLevelView
   * fields share one type, so mixing up their ids would still compile.
   */
  @NonNull
  public final StarLevelView pkDetailStarLevelLeft;

  @NonNull
  public final StarLevelView pkDetailStarLevelRight;

  @NonNull
  public final LinearLayout pkDetailStarLayout;

  @NonNull
  public final FrameLayout pkDetailStarContainer;

  @NonNull
  public final TextView currentCombatValueText;

  @NonNull
  public final TextView losePredictionTipsText;

  @NonNull
  public final TextView pkMaxStreakText;

  @NonNull
  public final TextView pkRankText;

  @NonNull
  public final TextView pkWinsText;

  @NonNull
  public final TextView streakText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView winPredictionTipsText;

  /**
   * Takes the root and twenty-two views by position; eight are TextView, four LinearLayout and
   * three StarLevelView, so swapping two arguments of the same type compiles and silently binds
   * the wrong view.
   */
  private FragmentPkDetailOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull ImageView pkLevelIcon,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull LinearLayout pkDetailBottom,
      @NonNull LinearLayout pkDetailForecast,
      @NonNull RCFrameLayout pkDetailProgressContainer,
      @NonNull HorizontalProgressBar pkDetailProgressBar,
      @NonNull FrameLayout pkDetailRankStreakFrame,
      @NonNull LinearLayout pkDetailRankStreakLayout, @NonNull StarLevelView pkDetailStarLevel,
      @NonNull StarLevelView pkDetailStarLevelLeft,
      @NonNull StarLevelView pkDetailStarLevelRight, @NonNull LinearLayout pkDetailStarLayout,
      @NonNull FrameLayout pkDetailStarContainer, @NonNull TextView currentCombatValueText,
      @NonNull TextView losePredictionTipsText, @NonNull TextView pkMaxStreakText,
      @NonNull TextView pkRankText, @NonNull TextView pkWinsText, @NonNull TextView streakText,
      @NonNull TextView userNameText, @NonNull TextView winPredictionTipsText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.pkLevelIcon = pkLevelIcon;
    this.levelLayout = levelLayout;
    this.pkDetailBottom = pkDetailBottom;
    this.pkDetailForecast = pkDetailForecast;
    this.pkDetailProgressContainer = pkDetailProgressContainer;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.pkDetailRankStreakFrame = pkDetailRankStreakFrame;
    this.pkDetailRankStreakLayout = pkDetailRankStreakLayout;
    this.pkDetailStarLevel = pkDetailStarLevel;
    this.pkDetailStarLevelLeft = pkDetailStarLevelLeft;
    this.pkDetailStarLevelRight = pkDetailStarLevelRight;
    this.pkDetailStarLayout = pkDetailStarLayout;
    this.pkDetailStarContainer = pkDetailStarContainer;
    this.currentCombatValueText = currentCombatValueText;
    this.losePredictionTipsText = losePredictionTipsText;
    this.pkMaxStreakText = pkMaxStreakText;
    this.pkRankText = pkRankText;
    this.pkWinsText = pkWinsText;
    this.streakText = streakText;
    this.userNameText = userNameText;
    this.winPredictionTipsText = winPredictionTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object given to bind, already cast, so callers can use ConstraintLayout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentPkDetailOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied to any container
    // until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkDetailOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can generate layout params for the root, while
    // the actual attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_pk_detail_one, parent, false);
    // True with a null parent is not allowed, since addView would then be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkDetailOneBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing the error
      // names the earliest in that order, starting with avatar_view.
      id = R.id.avatar_view;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      ImageView pkLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_bottom;
      LinearLayout pkDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailBottom == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_forecast;
      LinearLayout pkDetailForecast = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailForecast == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_progress_container;
      RCFrameLayout pkDetailProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressContainer == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_detail_rank_streak_ft;
      FrameLayout pkDetailRankStreakFrame = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailRankStreakFrame == null) {
        break missingId;
      }

      id = R.id.pk_detail_rank_streak_ll;
      LinearLayout pkDetailRankStreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailRankStreakLayout == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_level;
      StarLevelView pkDetailStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevel == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_level_lf;
      StarLevelView pkDetailStarLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevelLeft == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_level_rt;
      StarLevelView pkDetailStarLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevelRight == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_ll;
      LinearLayout pkDetailStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLayout == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_view_container;
      FrameLayout pkDetailStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarContainer == null) {
        break missingId;
      }

      id = R.id.tv_current_combat_value;
      TextView currentCombatValueText = ViewBindings.findChildViewById(rootView, id);
      if (currentCombatValueText == null) {
        break missingId;
      }

      id = R.id.tv_lose_prediction_tips;
      TextView losePredictionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (losePredictionTipsText == null) {
        break missingId;
      }

      id = R.id.tv_pk_max_streak;
      TextView pkMaxStreakText = ViewBindings.findChildViewById(rootView, id);
      if (pkMaxStreakText == null) {
        break missingId;
      }

      id = R.id.tv_pk_rank;
      TextView pkRankText = ViewBindings.findChildViewById(rootView, id);
      if (pkRankText == null) {
        break missingId;
      }

      id = R.id.tv_pk_wins;
      TextView pkWinsText = ViewBindings.findChildViewById(rootView, id);
      if (pkWinsText == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means every field is non-null.
      id = R.id.tv_win_prediction_tips;
      TextView winPredictionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (winPredictionTipsText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentPkDetailOneBinding((ConstraintLayout) rootView, avatarView, pkLevelIcon,
          levelLayout, pkDetailBottom, pkDetailForecast, pkDetailProgressContainer,
          pkDetailProgressBar, pkDetailRankStreakFrame, pkDetailRankStreakLayout, pkDetailStarLevel,
          pkDetailStarLevelLeft, pkDetailStarLevelRight, pkDetailStarLayout, pkDetailStarContainer,
          currentCombatValueText, losePredictionTipsText, pkMaxStreakText, pkRankText, pkWinsText,
          streakText, userNameText, winPredictionTipsText);
    }
    // For example, with tv_streak absent but every earlier id present, id still holds the value of
    // tv_streak here and the message ends in id/tv_streak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
