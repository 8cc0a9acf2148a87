/*
 * Gives typed access to the fourteen views of a dynamic feed card, covering its avatar, text,
 * tags, media and ad containers, lottery and interaction views, action bar and divider. inflate
 * attaches the card layout's views directly to the given parent and then binds that parent, so the
 * parent becomes the binding's root. bind fetches each id in a fixed order and throws a
 * NullPointerException naming the first id with no matching view. A returned binding therefore has
 * every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.collect.dynamic.view.ShareLikeCommentView;
import com.solrino.collect.dynamic.view.WonderfulCommentView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class DynamicCardItemBinding implements ViewBinding {
  /**
   * When built through inflate this is the parent that was passed in, since the card's views are
   * added directly under it.
   */
  @NonNull
  private final View rootView;

  /**
   * Resolved from the id avatar_view, whose name differs from the field's.
   */
  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final FrameLayout differentTypeContainer;

  @NonNull
  public final FrameLayout doubleStyleImageContainer;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FlowTagLayout ftlTags;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivBgInteractionCard;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final LinearLayout layoutLotteryTopic;

  @NonNull
  public final ShareLikeCommentView operationCv;

  @NonNull
  public final TextView tvDynamicTitle;

  /**
   * tvTitle is a MatcherUrlTextView while tvDynamicTitle is a plain TextView; both must exist for
   * bind to succeed.
   */
  @NonNull
  public final MatcherUrlTextView tvTitle;

  @NonNull
  public final DynamicTopicView tvTopic;

  @NonNull
  public final WonderfulCommentView wonderfulComment;

  private DynamicCardItemBinding(@NonNull View rootView, @NonNull AvatarLayout avatarLayout,
      @NonNull FrameLayout differentTypeContainer, @NonNull FrameLayout doubleStyleImageContainer,
      @NonNull FrameLayout flAd, @NonNull FlowTagLayout ftlTags, @NonNull View itemDivider,
      @NonNull ImageView ivBgInteractionCard, @NonNull ImageView ivLottery,
      @NonNull LinearLayout layoutLotteryTopic, @NonNull ShareLikeCommentView operationCv,
      @NonNull TextView tvDynamicTitle, @NonNull MatcherUrlTextView tvTitle,
      @NonNull DynamicTopicView tvTopic, @NonNull WonderfulCommentView wonderfulComment) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.differentTypeContainer = differentTypeContainer;
    this.doubleStyleImageContainer = doubleStyleImageContainer;
    this.flAd = flAd;
    this.ftlTags = ftlTags;
    this.itemDivider = itemDivider;
    this.ivBgInteractionCard = ivBgInteractionCard;
    this.ivLottery = ivLottery;
    this.layoutLotteryTopic = layoutLotteryTopic;
    this.operationCv = operationCv;
    this.tvDynamicTitle = tvDynamicTitle;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.wonderfulComment = wonderfulComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException naming parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attachToRoot argument, inflate adds the layout to parent. bind
    // then searches parent's children for the fourteen ids.
    inflater.inflate(R.layout.item_dynamic_card, parent);
    return bind(parent);
  }

  @NonNull
  public static DynamicCardItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can report which id was missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so later ids are never checked and one exception reports
      // only one missing view even if several are absent.
      id = R.id.avatar_view;
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.different_type_container;
      FrameLayout differentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (differentTypeContainer == null) {
        break missingId;
      }

      id = R.id.double_style_image_container;
      FrameLayout doubleStyleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (doubleStyleImageContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ftl_tags;
      FlowTagLayout ftlTags = ViewBindings.findChildViewById(rootView, id);
      if (ftlTags == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_bg_interaction_card;
      ImageView ivBgInteractionCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBgInteractionCard == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.layout_lottery_topic;
      LinearLayout layoutLotteryTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutLotteryTopic == null) {
        break missingId;
      }

      id = R.id.operation_cv;
      ShareLikeCommentView operationCv = ViewBindings.findChildViewById(rootView, id);
      if (operationCv == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      TextView tvDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MatcherUrlTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      DynamicTopicView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.wonderful_comment;
      WonderfulCommentView wonderfulComment = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulComment == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The argument order must match the
      // constructor's parameter order: several neighbours share the type FrameLayout or ImageView,
      // so a swap would still compile.
      return new DynamicCardItemBinding(rootView, avatarLayout, differentTypeContainer,
          doubleStyleImageContainer, flAd, ftlTags, itemDivider, ivBgInteractionCard, ivLottery,
          layoutLotteryTopic, operationCv, tvDynamicTitle, tvTitle, tvTopic, wonderfulComment);
    }
    // For example, if fl_ad is missing, avatar_view through double_style_image_container succeed,
    // id stays at fl_ad and the exception message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
