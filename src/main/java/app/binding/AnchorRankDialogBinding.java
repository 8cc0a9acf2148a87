/*
 * Gives direct, final references to the fourteen views of the anchor rank dialog layout, so
 * callers need no repeated lookups. Both inflate overloads turn the layout into views and pass the
 * root to bind. bind looks up each required child by id in a fixed order. It then either builds
 * the holder or throws an exception that names the first id it could not find. Once built, the
 * instance never changes, because the private constructor sets every field exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;
import com.solrino.ui.viewpager.BottomSheetViewPager;

/**
 * Fields match the layout's children one to one. Callers reach the root only through getRoot,
 * which is the single root the ViewBinding contract expects.
 */
public final class AnchorRankDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout rankInfoContainer;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final RelativeLayout countdownMarqueeContainer;

  @NonNull
  public final MarqueeTextView countdownTime;

  @NonNull
  public final BottomSheetViewPager viewPager;

  @NonNull
  public final TextView checkRules;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView rankSubtitle;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView supportText;

  /**
   * The three RadioButtons are bound apart from tabGroup, so callers can check or read each tab
   * directly instead of going through the group's checked id.
   */
  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioButton tabDay;

  @NonNull
  public final RadioButton tabHour;

  @NonNull
  public final RadioButton tabWeek;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * argument. The constructor itself stores the references without checking them.
   */
  private AnchorRankDialogBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout rankInfoContainer, @NonNull LinearLayout countdownContainer,
      @NonNull RelativeLayout countdownMarqueeContainer, @NonNull MarqueeTextView countdownTime,
      @NonNull BottomSheetViewPager viewPager, @NonNull TextView checkRules,
      @NonNull TextView rankTitle, @NonNull TextView rankSubtitle, @NonNull TextView rankText,
      @NonNull TextView supportText, @NonNull RadioGroup tabGroup, @NonNull RadioButton tabDay,
      @NonNull RadioButton tabHour, @NonNull RadioButton tabWeek) {
    this.root = root;
    this.rankInfoContainer = rankInfoContainer;
    this.countdownContainer = countdownContainer;
    this.countdownMarqueeContainer = countdownMarqueeContainer;
    this.countdownTime = countdownTime;
    this.viewPager = viewPager;
    this.checkRules = checkRules;
    this.rankTitle = rankTitle;
    this.rankSubtitle = rankSubtitle;
    this.rankText = rankText;
    this.supportText = supportText;
    this.tabGroup = tabGroup;
    this.tabDay = tabDay;
    this.tabHour = tabHour;
    this.tabWeek = tabWeek;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes. The caller
   * must add getRoot() to a container with its own layout params.
   */
  @NonNull
  public static AnchorRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params for the root, because attachToRoot is passed as
   * false. The root is added explicitly only when attachToParent is true, and parent must then be
   * non-null since addView is called on it directly.
   */
  @NonNull
  public static AnchorRankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_anchor_rank_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always starts from the inflated root, not from the parent, so lookups search only
    // the dialog's own tree.
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds all fourteen ids. The root itself must be a
   * ConstraintLayout or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static AnchorRankDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the failing resource,
    // and reaching the return means every view was found. Example: if
    // fragment_anchor_rank_viewPager is absent, the first four lookups succeed, id is set to the
    // viewPager id, and the break skips the constructor.
    missingId: {
      id = R.id.dialog_live_anchor_rank_info_container;
      LinearLayout rankInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankInfoContainer == null) {
        break missingId;
      }

      id = R.id.fragment_anchor_rank_countdown_container;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.fragment_anchor_rank_countdown_marqueue_container;
      RelativeLayout countdownMarqueeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownMarqueeContainer == null) {
        break missingId;
      }

      id = R.id.fragment_anchor_rank_countdown_time;
      MarqueeTextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.fragment_anchor_rank_viewPager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.live_anchor_rank_check_rules;
      TextView checkRules = ViewBindings.findChildViewById(rootView, id);
      if (checkRules == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_info_rank;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_info_rank_subtitle;
      TextView rankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rankSubtitle == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_info_rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_info_support;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_tab;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_tab_day;
      RadioButton tabDay = ViewBindings.findChildViewById(rootView, id);
      if (tabDay == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_tab_hour;
      RadioButton tabHour = ViewBindings.findChildViewById(rootView, id);
      if (tabHour == null) {
        break missingId;
      }

      id = R.id.live_dialog_anchor_rank_tab_week;
      RadioButton tabWeek = ViewBindings.findChildViewById(rootView, id);
      if (tabWeek == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new AnchorRankDialogBinding((ConstraintLayout) rootView, rankInfoContainer,
          countdownContainer, countdownMarqueeContainer, countdownTime, viewPager, checkRules,
          rankTitle, rankSubtitle, rankText, supportText, tabGroup, tabDay, tabHour, tabWeek);
    }
    // getResourceName turns the numeric id into the full package:type/entry name, so the message
    // reads, for example, "Missing required view with ID:
    // <package>:id/live_dialog_anchor_rank_tab_week".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
