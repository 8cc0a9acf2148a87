/*
 * Binds the PK task detail info card, a layout inflated directly into a caller's container rather
 * than as a standalone view. inflate adds the layout's views to parent and then binds parent, so
 * the container itself is the root. bind looks up twenty-eight child views by id in a fixed order,
 * stopping at the first absent one, and passes them to the private constructor in that same order.
 * The resulting fields are final and hold view references only; this class sets no content on any
 * of them.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PKTaskAnchorView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class PkTaskDetailInfoCardBinding implements ViewBinding {
  /**
   * The root is the container passed to inflate or bind, not a view created from the layout.
   */
  @NonNull
  private final View root;

  /**
   * currentLevel, nextLevel and pkLevel are three separate StarLevelView instances, found by ids
   * current_level, next_level and pk_level.
   */
  @NonNull
  public final StarLevelView currentLevel;

  /**
   * pkLevelIcon, pkResultIcon and pkSportsIcon come from ids iv_pk_level, iv_pk_result and
   * iv_pk_sports.
   */
  @NonNull
  public final ImageView pkLevelIcon;

  @NonNull
  public final ImageView pkResultIcon;

  @NonNull
  public final ImageView pkSportsIcon;

  /**
   * line2 through line5 and topBg are kept as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final StarLevelView nextLevel;

  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final StarLevelView pkLevel;

  /**
   * space is an android.widget.Space, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * tkvLeft and tkvRight share the type PKTaskAnchorView and differ only in their ids, tkv_left
   * and tkv_right.
   */
  @NonNull
  public final PKTaskAnchorView tkvLeft;

  @NonNull
  public final PKTaskAnchorView tkvRight;

  @NonNull
  public final View topBg;

  /**
   * Text fields mostly come in label and value pairs by id, such as tv_current_combat and
   * tv_current_combat_value; winCountText and pkSportsText have no value partner.
   */
  @NonNull
  public final TextView currentCombatText;

  @NonNull
  public final TextView currentCombatValueText;

  @NonNull
  public final TextView currentRankText;

  @NonNull
  public final TextView currentRankValueText;

  @NonNull
  public final TextView pkSportsText;

  @NonNull
  public final TextView todayShowText;

  @NonNull
  public final TextView todayShowValueText;

  @NonNull
  public final TextView todayWinText;

  @NonNull
  public final TextView todayWinValueText;

  @NonNull
  public final TextView winCountText;

  @NonNull
  public final TextView winRateText;

  @NonNull
  public final TextView winRateValueText;

  /**
   * Argument order must match the order bind passes the views in; many parameters share a type, so
   * a swapped pair would put the wrong view in a field without any error.
   */
  private PkTaskDetailInfoCardBinding(@NonNull View root, @NonNull StarLevelView currentLevel,
      @NonNull ImageView pkLevelIcon, @NonNull ImageView pkResultIcon,
      @NonNull ImageView pkSportsIcon, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull StarLevelView nextLevel, @NonNull HorizontalProgressBar progressBar,
      @NonNull StarLevelView pkLevel, @NonNull Space space, @NonNull LinearLayout statusLayout,
      @NonNull PKTaskAnchorView tkvLeft, @NonNull PKTaskAnchorView tkvRight, @NonNull View topBg,
      @NonNull TextView currentCombatText, @NonNull TextView currentCombatValueText,
      @NonNull TextView currentRankText, @NonNull TextView currentRankValueText,
      @NonNull TextView pkSportsText, @NonNull TextView todayShowText,
      @NonNull TextView todayShowValueText, @NonNull TextView todayWinText,
      @NonNull TextView todayWinValueText, @NonNull TextView winCountText,
      @NonNull TextView winRateText, @NonNull TextView winRateValueText) {
    this.root = root;
    this.currentLevel = currentLevel;
    this.pkLevelIcon = pkLevelIcon;
    this.pkResultIcon = pkResultIcon;
    this.pkSportsIcon = pkSportsIcon;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.nextLevel = nextLevel;
    this.progressBar = progressBar;
    this.pkLevel = pkLevel;
    this.space = space;
    this.statusLayout = statusLayout;
    this.tkvLeft = tkvLeft;
    this.tkvRight = tkvRight;
    this.topBg = topBg;
    this.currentCombatText = currentCombatText;
    this.currentCombatValueText = currentCombatValueText;
    this.currentRankText = currentRankText;
    this.currentRankValueText = currentRankValueText;
    this.pkSportsText = pkSportsText;
    this.todayShowText = todayShowText;
    this.todayShowValueText = todayShowValueText;
    this.todayWinText = todayWinText;
    this.todayWinValueText = todayWinValueText;
    this.winCountText = winCountText;
    this.winRateText = winRateText;
    this.winRateValueText = winRateValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PkTaskDetailInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the views are added to it and it becomes the root; a null parent
    // throws before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to this inflate overload attaches the inflated views to parent
    // immediately.
    inflater.inflate(R.layout.live_pk_task_detail_info_card, parent);
    // Binding parent, not the inflate result, is what makes the container the root returned by
    // getRoot.
    return PkTaskDetailInfoCardBinding.bind(parent);
  }

  @NonNull
  public static PkTaskDetailInfoCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Each failed check breaks out of this block, skipping the return and reaching the throw with
    // id set to that view's id.
    missingId: {
      // Lookup order: the level view and three icons first, then the lines, next level, progress
      // bar, pk level, space, status layout, anchor views, top background, and the text views
      // last.
      id = R.id.current_level;
      StarLevelView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      ImageView pkLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_result;
      ImageView pkResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkResultIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_sports;
      ImageView pkSportsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkSportsIcon == null) {
        break missingId;
      }

      id = R.id.line2;
      // Lookups typed as View accept any view class under the id, so these can only fail by being
      // absent.
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.next_level;
      StarLevelView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      // The assignment casts the found view to HorizontalProgressBar, so a different view class
      // under pk_detail_progressBar throws ClassCastException here.
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pk_level;
      StarLevelView pkLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkLevel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tkv_left;
      PKTaskAnchorView tkvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tkvLeft == null) {
        break missingId;
      }

      id = R.id.tkv_right;
      PKTaskAnchorView tkvRight = ViewBindings.findChildViewById(rootView, id);
      if (tkvRight == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_current_combat;
      TextView currentCombatText = ViewBindings.findChildViewById(rootView, id);
      if (currentCombatText == null) {
        break missingId;
      }

      id = R.id.tv_current_combat_value;
      TextView currentCombatValueText = ViewBindings.findChildViewById(rootView, id);
      if (currentCombatValueText == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView currentRankText = ViewBindings.findChildViewById(rootView, id);
      if (currentRankText == null) {
        break missingId;
      }

      id = R.id.tv_current_rank_value;
      TextView currentRankValueText = ViewBindings.findChildViewById(rootView, id);
      if (currentRankValueText == null) {
        break missingId;
      }

      id = R.id.tv_pk_sports;
      TextView pkSportsText = ViewBindings.findChildViewById(rootView, id);
      if (pkSportsText == null) {
        break missingId;
      }

      id = R.id.tv_today_show;
      TextView todayShowText = ViewBindings.findChildViewById(rootView, id);
      if (todayShowText == null) {
        break missingId;
      }

      id = R.id.tv_today_show_value;
      TextView todayShowValueText = ViewBindings.findChildViewById(rootView, id);
      if (todayShowValueText == null) {
        break missingId;
      }

      id = R.id.tv_today_win;
      TextView todayWinText = ViewBindings.findChildViewById(rootView, id);
      if (todayWinText == null) {
        break missingId;
      }

      id = R.id.tv_today_win_value;
      TextView todayWinValueText = ViewBindings.findChildViewById(rootView, id);
      if (todayWinValueText == null) {
        break missingId;
      }

      id = R.id.tv_win_count;
      TextView winCountText = ViewBindings.findChildViewById(rootView, id);
      if (winCountText == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView winRateText = ViewBindings.findChildViewById(rootView, id);
      if (winRateText == null) {
        break missingId;
      }

      id = R.id.tv_win_rate_value;
      TextView winRateValueText = ViewBindings.findChildViewById(rootView, id);
      if (winRateValueText == null) {
        break missingId;
      }

      // The constructor receives the twenty-eight views in lookup order, after the root.
      return new PkTaskDetailInfoCardBinding(rootView, currentLevel, pkLevelIcon, pkResultIcon,
          pkSportsIcon, line2, line3, line4, line5, nextLevel, progressBar, pkLevel, space,
          statusLayout, tkvLeft, tkvRight, topBg, currentCombatText, currentCombatValueText,
          currentRankText, currentRankValueText, pkSportsText, todayShowText, todayShowValueText,
          todayWinText, todayWinValueText, winCountText, winRateText, winRateValueText);
    }
    // Example: if line4 is missing, lookups up to line3 succeed, id is R.id.line4, and the message
    // names that resource; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
