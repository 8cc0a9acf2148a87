/*
 * Wraps a layout with a FrameLayout root. inflate builds the tree and passes its root to bind,
 * which finds the child views by id in a fixed order and wraps an included sub-layout in its own
 * binding. bind then returns an immutable holder. The root is reachable two ways, through getRoot
 * and through the container field. Lookups stop at the first missing id, which is reported in a
 * NullPointerException.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.ui.viewpager.UxinViewPager;
import com.solrino.kilaaudio.view.headerviewpager.HeaderViewPager;
import com.solrino.video.R;

public final class TopicDetailBinding implements ViewBinding {
  /**
   * Held privately; bind stores this same object here and in container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btTopicDetailJoin;

  /**
   * Not found as a child: bind fills it with the root view itself, so container and getRoot return
   * one object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final HeaderViewPager hvpTopicHeaderViewPager;

  @NonNull
  public final ImageView ivHeadBackground;

  @NonNull
  public final RelativeLayout rlHeadBackground;

  /**
   * Holds a nested binding for an included layout rather than a view; its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final TopicDetailChildTitleBinding rlTopicDetailChildTitle;

  @NonNull
  public final TitleBar tbTopicDetailTitleBar;

  @NonNull
  public final TextView tvTopicDetailDes;

  /**
   * The three mask fields are plain Views, so any view class may carry these ids, and subclass
   * methods need a cast.
   */
  @NonNull
  public final View viewBgMaskBottom1;

  @NonNull
  public final View viewBgMaskBottom2;

  @NonNull
  public final View viewMiniBgMask;

  @NonNull
  public final UxinViewPager vpTopicDetailViewpager;

  /**
   * Plain field assignment with no checks; bind passes only non-null arguments.
   */
  private TopicDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btTopicDetailJoin,
      @NonNull FrameLayout container, @NonNull FrameLayout flTitleBar,
      @NonNull HeaderViewPager hvpTopicHeaderViewPager, @NonNull ImageView ivHeadBackground,
      @NonNull RelativeLayout rlHeadBackground,
      @NonNull TopicDetailChildTitleBinding rlTopicDetailChildTitle,
      @NonNull TitleBar tbTopicDetailTitleBar, @NonNull TextView tvTopicDetailDes,
      @NonNull View viewBgMaskBottom1, @NonNull View viewBgMaskBottom2,
      @NonNull View viewMiniBgMask, @NonNull UxinViewPager vpTopicDetailViewpager) {
    this.rootView = rootView;
    this.btTopicDetailJoin = btTopicDetailJoin;
    this.container = container;
    this.flTitleBar = flTitleBar;
    this.hvpTopicHeaderViewPager = hvpTopicHeaderViewPager;
    this.ivHeadBackground = ivHeadBackground;
    this.rlHeadBackground = rlHeadBackground;
    this.rlTopicDetailChildTitle = rlTopicDetailChildTitle;
    this.tbTopicDetailTitleBar = tbTopicDetailTitleBar;
    this.tvTopicDetailDes = tvTopicDetailDes;
    this.viewBgMaskBottom1 = viewBgMaskBottom1;
    this.viewBgMaskBottom2 = viewBgMaskBottom2;
    this.viewMiniBgMask = viewMiniBgMask;
    this.vpTopicDetailViewpager = vpTopicDetailViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.video_activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its id below.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it holding the failing id. With several
      // missing children, only the first in this order is reported.
      id = R.id.bt_topic_detail_join;
      Button btTopicDetailJoin = ViewBindings.findChildViewById(rootView, id);
      if (btTopicDetailJoin == null) {
        break missingId;
      }

      // The root is taken as-is, without lookup or null check, so id still holds the join button's
      // id. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.hvp_topic_header_view_pager;
      HeaderViewPager hvpTopicHeaderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hvpTopicHeaderViewPager == null) {
        break missingId;
      }

      id = R.id.iv_head_background;
      ImageView ivHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBackground == null) {
        break missingId;
      }

      id = R.id.rl_head_background;
      RelativeLayout rlHeadBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadBackground == null) {
        break missingId;
      }

      id = R.id.rl_topic_detail_child_title;
      // Found as a plain View first, so the null check covers the included layout's top view
      // before it is handed to its own binding.
      View rlTopicDetailChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicDetailChildTitle == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so this call runs even if a later child
      // turns out to be missing.
      TopicDetailChildTitleBinding binding_rlTopicDetailChildTitle = TopicDetailChildTitleBinding.bind(rlTopicDetailChildTitle);

      id = R.id.tb_topic_detail_title_bar;
      TitleBar tbTopicDetailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbTopicDetailTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_topic_detail_des;
      TextView tvTopicDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDetailDes == null) {
        break missingId;
      }

      id = R.id.view_bg_mask_bottom_1;
      View viewBgMaskBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMaskBottom1 == null) {
        break missingId;
      }

      id = R.id.view_bg_mask_bottom_2;
      View viewBgMaskBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMaskBottom2 == null) {
        break missingId;
      }

      id = R.id.view_mini_bg_mask;
      View viewMiniBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMiniBgMask == null) {
        break missingId;
      }

      id = R.id.vp_topic_detail_viewpager;
      // Typed as UxinViewPager, so the layout must use that class for this id, or the assignment
      // throws ClassCastException.
      UxinViewPager vpTopicDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpTopicDetailViewpager == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root is passed twice, as rootView and as
      // container, and the child binding takes the place of the raw included view.
      return new TopicDetailBinding((FrameLayout) rootView, btTopicDetailJoin, container, flTitleBar,
          hvpTopicHeaderViewPager, ivHeadBackground, rlHeadBackground,
          binding_rlTopicDetailChildTitle, tbTopicDetailTitleBar, tvTopicDetailDes,
          viewBgMaskBottom1, viewBgMaskBottom2, viewMiniBgMask, vpTopicDetailViewpager);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
