/*
 * Binds the pet catalog user info views: avatar, nickname, a Flow of five level icons with five
 * counts, and a summoned ticker with its progress background and labels. Unlike the other
 * bindings, inflate adds the layout's views into a required parent and then binds that parent, so
 * the binding's root is the caller's container, not a view of this layout. bind checks all
 * eighteen child ids in a fixed order and either returns a full instance or throws naming the
 * first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.CatalogTickerView;

public final class LivePetCatalogUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final View bgProgress;

  /**
   * A Flow helper is itself a View in the hierarchy, so it is found by id like any other child.
   */
  @NonNull
  public final Flow flowLevel;

  /**
   * The five level icons and five count labels are each required; removing any one from the layout
   * makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivLevel1;

  @NonNull
  public final AppCompatImageView ivLevel2;

  @NonNull
  public final AppCompatImageView ivLevel3;

  @NonNull
  public final AppCompatImageView ivLevel4;

  @NonNull
  public final AppCompatImageView ivLevel5;

  @NonNull
  public final FrameLayout tickerSummonedLayout;

  @NonNull
  public final CatalogTickerView tickerSummonedProgress;

  @NonNull
  public final AppCompatTextView tvLevel1Count;

  @NonNull
  public final AppCompatTextView tvLevel2Count;

  @NonNull
  public final AppCompatTextView tvLevel3Count;

  @NonNull
  public final AppCompatTextView tvLevel4Count;

  @NonNull
  public final AppCompatTextView tvLevel5Count;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvSummoned;

  @NonNull
  public final TextView tvSummonedTotal;

  /**
   * Only bind calls this, once all eighteen views are found.
   */
  private LivePetCatalogUserInfoBinding(@NonNull View rootView,
      @NonNull AvatarImageView avatarView, @NonNull View bgProgress, @NonNull Flow flowLevel,
      @NonNull AppCompatImageView ivLevel1, @NonNull AppCompatImageView ivLevel2,
      @NonNull AppCompatImageView ivLevel3, @NonNull AppCompatImageView ivLevel4,
      @NonNull AppCompatImageView ivLevel5, @NonNull FrameLayout tickerSummonedLayout,
      @NonNull CatalogTickerView tickerSummonedProgress, @NonNull AppCompatTextView tvLevel1Count,
      @NonNull AppCompatTextView tvLevel2Count, @NonNull AppCompatTextView tvLevel3Count,
      @NonNull AppCompatTextView tvLevel4Count, @NonNull AppCompatTextView tvLevel5Count,
      @NonNull AppCompatTextView tvNickname, @NonNull TextView tvSummoned,
      @NonNull TextView tvSummonedTotal) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bgProgress = bgProgress;
    this.flowLevel = flowLevel;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.ivLevel4 = ivLevel4;
    this.ivLevel5 = ivLevel5;
    this.tickerSummonedLayout = tickerSummonedLayout;
    this.tickerSummonedProgress = tickerSummonedProgress;
    this.tvLevel1Count = tvLevel1Count;
    this.tvLevel2Count = tvLevel2Count;
    this.tvLevel3Count = tvLevel3Count;
    this.tvLevel4Count = tvLevel4Count;
    this.tvLevel5Count = tvLevel5Count;
    this.tvNickname = tvNickname;
    this.tvSummoned = tvSummoned;
    this.tvSummonedTotal = tvSummonedTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: the layout can only be created inside an existing parent.
   */
  @NonNull
  public static LivePetCatalogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check makes a null parent fail at once
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, and its return value
    // is ignored because lookups go through parent.
    inflater.inflate(R.layout.live_pet_catalog_user_info, parent);
    // Lookups cover every descendant of parent and take the first match in child order, so
    // inflating twice into one parent makes the second binding hold the first copy's views, since
    // those come first.
    return bind(parent);
  }

  /**
   * No cast is applied to the root, so any View with these descendants can be bound; a view that
   * is not a ViewGroup has no children and fails on avatar_view.
   */
  @NonNull
  public static LivePetCatalogUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_progress;
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      id = R.id.flow_level;
      Flow flowLevel = ViewBindings.findChildViewById(rootView, id);
      if (flowLevel == null) {
        break missingId;
      }

      id = R.id.iv_level1;
      AppCompatImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.iv_level2;
      AppCompatImageView ivLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.iv_level3;
      AppCompatImageView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel3 == null) {
        break missingId;
      }

      id = R.id.iv_level4;
      AppCompatImageView ivLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel4 == null) {
        break missingId;
      }

      id = R.id.iv_level5;
      AppCompatImageView ivLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel5 == null) {
        break missingId;
      }

      id = R.id.ticker_summoned_layout;
      FrameLayout tickerSummonedLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerSummonedLayout == null) {
        break missingId;
      }

      id = R.id.ticker_summoned_progress;
      // The ticker must be a CatalogTickerView; a view of another type under this id throws
      // ClassCastException rather than being reported as missing.
      CatalogTickerView tickerSummonedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerSummonedProgress == null) {
        break missingId;
      }

      id = R.id.tv_level1_count;
      AppCompatTextView tvLevel1Count = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1Count == null) {
        break missingId;
      }

      id = R.id.tv_level2_count;
      AppCompatTextView tvLevel2Count = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2Count == null) {
        break missingId;
      }

      id = R.id.tv_level3_count;
      AppCompatTextView tvLevel3Count = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3Count == null) {
        break missingId;
      }

      id = R.id.tv_level4_count;
      AppCompatTextView tvLevel4Count = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4Count == null) {
        break missingId;
      }

      id = R.id.tv_level5_count;
      AppCompatTextView tvLevel5Count = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5Count == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_summoned;
      TextView tvSummoned = ViewBindings.findChildViewById(rootView, id);
      if (tvSummoned == null) {
        break missingId;
      }

      id = R.id.tv_summoned_total;
      TextView tvSummonedTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummonedTotal == null) {
        break missingId;
      }

      // rootView is passed through unchanged, the same object the caller supplied.
      return new LivePetCatalogUserInfoBinding(rootView, avatarView, bgProgress, flowLevel,
          ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, tickerSummonedLayout,
          tickerSummonedProgress, tvLevel1Count, tvLevel2Count, tvLevel3Count, tvLevel4Count,
          tvLevel5Count, tvNickname, tvSummoned, tvSummonedTotal);
    }
    // With iv_level3 and tv_level1_count both absent, checking stops at iv_level3, which precedes
    // the counts, so that name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
