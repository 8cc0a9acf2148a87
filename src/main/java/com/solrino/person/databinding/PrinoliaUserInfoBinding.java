/*
 * Gives typed access to the views of the user info layout. Either inflate overload feeds bind,
 * which resolves every required child under the ConstraintLayout root in the order the fields are
 * declared. If all of them resolve, bind passes them to the private constructor in that same
 * order. The first lookup that returns null ends bind with a NullPointerException carrying that
 * child's resource name, so a layout edit that drops or renames an ID fails at bind time rather
 * than at first use. The binding holds no state other than these references.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * Use the {@link PrinoliaUserInfoBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create
 * the instance of this class.
 */
public final class PrinoliaUserInfoBinding implements ViewBinding {
  /**
   * Root of the tree; every other field is a descendant of it, found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgLightUpProgress;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references in the
   * layout. Setting one of those views' visibility directly can therefore be overridden by the
   * group.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final CatalogUserHeaderView headerView;

  @NonNull
  public final ImageView ivGiftLeve;

  @NonNull
  public final ImageView ivGods;

  @NonNull
  public final ImageView ivLegend;

  @NonNull
  public final ImageView ivMyth;

  @NonNull
  public final ImageView ivRare;

  /**
   * Space views take up room but draw nothing. bind still requires both of them to be present.
   */
  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  /**
   * Each ticker field has a FrameLayout field of the same name plus Layout. The two are looked up
   * separately by their own IDs.
   */
  @NonNull
  public final CatalogTickerView tickerAwakeProgress;

  @NonNull
  public final FrameLayout tickerAwakeProgressLayout;

  @NonNull
  public final CatalogTickerView tickerGiftMaxLevelNum;

  @NonNull
  public final FrameLayout tickerGiftMaxLevelNumLayout;

  @NonNull
  public final CatalogTickerView tickerLightUpProgress;

  @NonNull
  public final FrameLayout tickerLightUpProgressLayout;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvAwakeTotal;

  @NonNull
  public final TextView tvGiftLeveTotalCount;

  @NonNull
  public final TextView tvGodsCount;

  @NonNull
  public final TextView tvLegendCount;

  @NonNull
  public final TextView tvLightUp;

  @NonNull
  public final TextView tvLightUpTotal;

  @NonNull
  public final TextView tvMythCount;

  @NonNull
  public final TextView tvRareCount;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Many parameters
   * share a type, so swapping two of them would still compile but bind the wrong views.
   */
  private PrinoliaUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLightUpProgress, @NonNull Group groupProgress,
      @NonNull CatalogUserHeaderView headerView, @NonNull ImageView ivGiftLeve,
      @NonNull ImageView ivGods, @NonNull ImageView ivLegend, @NonNull ImageView ivMyth,
      @NonNull ImageView ivRare, @NonNull Space space2, @NonNull Space space3,
      @NonNull CatalogTickerView tickerAwakeProgress,
      @NonNull FrameLayout tickerAwakeProgressLayout,
      @NonNull CatalogTickerView tickerGiftMaxLevelNum,
      @NonNull FrameLayout tickerGiftMaxLevelNumLayout,
      @NonNull CatalogTickerView tickerLightUpProgress,
      @NonNull FrameLayout tickerLightUpProgressLayout, @NonNull TextView tvAwake,
      @NonNull TextView tvAwakeTotal, @NonNull TextView tvGiftLeveTotalCount,
      @NonNull TextView tvGodsCount, @NonNull TextView tvLegendCount, @NonNull TextView tvLightUp,
      @NonNull TextView tvLightUpTotal, @NonNull TextView tvMythCount, @NonNull TextView tvRareCount) {
    this.rootView = rootView;
    this.bgLightUpProgress = bgLightUpProgress;
    this.groupProgress = groupProgress;
    this.headerView = headerView;
    this.ivGiftLeve = ivGiftLeve;
    this.ivGods = ivGods;
    this.ivLegend = ivLegend;
    this.ivMyth = ivMyth;
    this.ivRare = ivRare;
    this.space2 = space2;
    this.space3 = space3;
    this.tickerAwakeProgress = tickerAwakeProgress;
    this.tickerAwakeProgressLayout = tickerAwakeProgressLayout;
    this.tickerGiftMaxLevelNum = tickerGiftMaxLevelNum;
    this.tickerGiftMaxLevelNumLayout = tickerGiftMaxLevelNumLayout;
    this.tickerLightUpProgress = tickerLightUpProgress;
    this.tickerLightUpProgressLayout = tickerLightUpProgressLayout;
    this.tvAwake = tvAwake;
    this.tvAwakeTotal = tvAwakeTotal;
    this.tvGiftLeveTotalCount = tvGiftLeveTotalCount;
    this.tvGodsCount = tvGodsCount;
    this.tvLegendCount = tvLegendCount;
    this.tvLightUp = tvLightUp;
    this.tvLightUpTotal = tvLightUpTotal;
    this.tvMythCount = tvMythCount;
    this.tvRareCount = tvRareCount;
  }

  /**
   * Returns the root typed as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoliaUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoliaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not the parent, is returned. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.prinolia_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoliaUserInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup under way, so the error path can name it after a break.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call.
    missingId: {
      id = R.id.bg_light_up_progress;
      View bgLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgLightUpProgress == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one is written headerView rather than in snake case.
      // Renaming it in the layout means changing R.id.headerView as well.
      id = R.id.headerView;
      CatalogUserHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_gift_leve;
      ImageView ivGiftLeve = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLeve == null) {
        break missingId;
      }

      id = R.id.iv_gods;
      ImageView ivGods = ViewBindings.findChildViewById(rootView, id);
      if (ivGods == null) {
        break missingId;
      }

      id = R.id.iv_legend;
      ImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
      if (ivLegend == null) {
        break missingId;
      }

      id = R.id.iv_myth;
      ImageView ivMyth = ViewBindings.findChildViewById(rootView, id);
      if (ivMyth == null) {
        break missingId;
      }

      id = R.id.iv_rare;
      ImageView ivRare = ViewBindings.findChildViewById(rootView, id);
      if (ivRare == null) {
        break missingId;
      }

      // Both Space lookups are required; removing either spacer from the layout makes bind throw.
      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      // The three ticker lookups each come just before the lookup of their FrameLayout.
      id = R.id.ticker_awake_progress;
      CatalogTickerView tickerAwakeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerAwakeProgress == null) {
        break missingId;
      }

      id = R.id.ticker_awake_progress_layout;
      FrameLayout tickerAwakeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerAwakeProgressLayout == null) {
        break missingId;
      }

      id = R.id.ticker_gift_max_level_num;
      CatalogTickerView tickerGiftMaxLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tickerGiftMaxLevelNum == null) {
        break missingId;
      }

      id = R.id.ticker_gift_max_level_num_layout;
      FrameLayout tickerGiftMaxLevelNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerGiftMaxLevelNumLayout == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress;
      CatalogTickerView tickerLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgress == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress_layout;
      FrameLayout tickerLightUpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgressLayout == null) {
        break missingId;
      }

      // The text lookups run in the same order as the text fields are declared.
      id = R.id.tv_awake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_awake_total;
      TextView tvAwakeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTotal == null) {
        break missingId;
      }

      id = R.id.tv_gift_leve_total_count;
      TextView tvGiftLeveTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLeveTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_gods_count;
      TextView tvGodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGodsCount == null) {
        break missingId;
      }

      id = R.id.tv_legend_count;
      TextView tvLegendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendCount == null) {
        break missingId;
      }

      id = R.id.tv_light_up;
      TextView tvLightUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUp == null) {
        break missingId;
      }

      id = R.id.tv_light_up_total;
      TextView tvLightUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpTotal == null) {
        break missingId;
      }

      id = R.id.tv_myth_count;
      TextView tvMythCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMythCount == null) {
        break missingId;
      }

      id = R.id.tv_rare_count;
      TextView tvRareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRareCount == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast requires a ConstraintLayout root, and
      // the argument order must match the constructor's parameter order.
      return new PrinoliaUserInfoBinding((ConstraintLayout) rootView, bgLightUpProgress,
          groupProgress, headerView, ivGiftLeve, ivGods, ivLegend, ivMyth, ivRare, space2, space3,
          tickerAwakeProgress, tickerAwakeProgressLayout, tickerGiftMaxLevelNum,
          tickerGiftMaxLevelNumLayout, tickerLightUpProgress, tickerLightUpProgressLayout, tvAwake,
          tvAwakeTotal, tvGiftLeveTotalCount, tvGodsCount, tvLegendCount, tvLightUp, tvLightUpTotal,
          tvMythCount, tvRareCount);
    }
    // For example, if tv_awake is missing, the sixteen lookups before it pass, id is set to
    // R.id.tv_awake and the null check breaks. The exception message then ends with that ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
