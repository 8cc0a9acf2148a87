/*
 * Binds the views that the radio_feed_view layout adds into an existing parent. inflate adds the
 * layout's views to that parent and then binds the parent itself, so getRoot returns the parent
 * rather than a view created from the layout. bind walks 23 child ids in a fixed order and stops
 * at the first one it cannot find. Only after all are found does it pass them to the private
 * constructor, so every field is set once and is non-null.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

public final class FeedViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent view group, not a
   * view created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout feedContent;

  @NonNull
  public final ConstraintLayout feedRankContent;

  @NonNull
  public final ConstraintLayout giftView;

  @NonNull
  public final LinearLayout feedRankList;

  @NonNull
  public final ImageView feedRightArrowList;

  @NonNull
  public final ImageView feedRightArrowSofa;

  @NonNull
  public final ImageView feedSofa;

  /**
   * Holds the ViewStub object found at bind time. A ViewStub removes itself from its parent when
   * inflated, so after that this field no longer refers to a view in the tree.
   */
  @NonNull
  public final ViewStub feedRankSole;

  @NonNull
  public final TextView feedCount;

  @NonNull
  public final TextView feedRankView;

  @NonNull
  public final TextView feedView;

  @NonNull
  public final View feedDivider;

  @NonNull
  public final RCImageView headFeedView;

  @NonNull
  public final LinearLayout sponsorRankList;

  @NonNull
  public final ConstraintLayout sponsorRankContent;

  @NonNull
  public final ImageView sponsorRightArrowList;

  @NonNull
  public final ImageView sponsorRightArrowSofa;

  @NonNull
  public final ImageView sponsorSofa;

  @NonNull
  public final TextView sponsorRankView;

  @NonNull
  public final View rankDivider;

  @NonNull
  public final TextView titleFeed;

  @NonNull
  public final TextView descFeedView;

  @NonNull
  public final TextView tipsFeedView;

  /**
   * Parameters follow the order in which bind looks views up, which differs from the field order.
   * Many share a type (seven TextViews, six ImageViews, four ConstraintLayouts), so swapping two
   * same-typed arguments still compiles and silently binds a field to the wrong view. The call in
   * bind and this list must change together.
   */
  private FeedViewBinding(@NonNull View root, @NonNull ConstraintLayout giftView,
      @NonNull ConstraintLayout feedRankContent, @NonNull ConstraintLayout feedContent,
      @NonNull ConstraintLayout sponsorRankContent, @NonNull ImageView feedRightArrowList,
      @NonNull ImageView feedRightArrowSofa, @NonNull ImageView feedSofa,
      @NonNull RCImageView headFeedView, @NonNull ImageView sponsorRightArrowList,
      @NonNull ImageView sponsorRightArrowSofa, @NonNull ImageView sponsorSofa,
      @NonNull LinearLayout feedRankList, @NonNull LinearLayout sponsorRankList,
      @NonNull TextView titleFeed, @NonNull TextView descFeedView,
      @NonNull TextView feedCount, @NonNull TextView feedRankView,
      @NonNull TextView feedView, @NonNull TextView sponsorRankView,
      @NonNull TextView tipsFeedView, @NonNull View feedDivider,
      @NonNull View rankDivider, @NonNull ViewStub feedRankSole) {
    this.root = root;
    this.feedContent = feedContent;
    this.feedRankContent = feedRankContent;
    this.giftView = giftView;
    this.feedRankList = feedRankList;
    this.feedRightArrowList = feedRightArrowList;
    this.feedRightArrowSofa = feedRightArrowSofa;
    this.feedSofa = feedSofa;
    this.feedRankSole = feedRankSole;
    this.feedCount = feedCount;
    this.feedRankView = feedRankView;
    this.feedView = feedView;
    this.feedDivider = feedDivider;
    this.headFeedView = headFeedView;
    this.sponsorRankList = sponsorRankList;
    this.sponsorRankContent = sponsorRankContent;
    this.sponsorRightArrowList = sponsorRightArrowList;
    this.sponsorRightArrowSofa = sponsorRightArrowSofa;
    this.sponsorSofa = sponsorSofa;
    this.sponsorRankView = sponsorRankView;
    this.rankDivider = rankDivider;
    this.titleFeed = titleFeed;
    this.descFeedView = descFeedView;
    this.tipsFeedView = tipsFeedView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FeedViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", before
    // inflation; the layout's views need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // return value is not needed and parent itself is bound. Calling this twice on one parent adds
    // a second copy of the views.
    inflater.inflate(R.layout.radio_feed_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Because id is set before each lookup, at a break it holds exactly the id that failed. For
    // example, if tv_feed_count is absent, the 15 lookups before it succeed, the 16th breaks, and
    // the message names tv_feed_count.
    missingId: {
      id = R.id.content_feed_gift_view;
      ConstraintLayout giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.content_feed_rank_view;
      ConstraintLayout feedRankContent = ViewBindings.findChildViewById(rootView, id);
      if (feedRankContent == null) {
        break missingId;
      }

      id = R.id.content_feed_view;
      ConstraintLayout feedContent = ViewBindings.findChildViewById(rootView, id);
      if (feedContent == null) {
        break missingId;
      }

      id = R.id.content_sponsor_rank_view;
      ConstraintLayout sponsorRankContent = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRankContent == null) {
        break missingId;
      }

      id = R.id.iv_feed_right_arrow_list;
      ImageView feedRightArrowList = ViewBindings.findChildViewById(rootView, id);
      if (feedRightArrowList == null) {
        break missingId;
      }

      id = R.id.iv_feed_right_arrow_sofa;
      ImageView feedRightArrowSofa = ViewBindings.findChildViewById(rootView, id);
      if (feedRightArrowSofa == null) {
        break missingId;
      }

      id = R.id.iv_feed_sofa;
      ImageView feedSofa = ViewBindings.findChildViewById(rootView, id);
      if (feedSofa == null) {
        break missingId;
      }

      id = R.id.iv_head_feed_view;
      // The generic lookup is assigned to RCImageView, so a view with this id of another class
      // throws ClassCastException here instead of breaking out.
      RCImageView headFeedView = ViewBindings.findChildViewById(rootView, id);
      if (headFeedView == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_right_arrow_list;
      ImageView sponsorRightArrowList = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRightArrowList == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_right_arrow_sofa;
      ImageView sponsorRightArrowSofa = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRightArrowSofa == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_sofa;
      ImageView sponsorSofa = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSofa == null) {
        break missingId;
      }

      id = R.id.ll_feed_rank_list;
      LinearLayout feedRankList = ViewBindings.findChildViewById(rootView, id);
      if (feedRankList == null) {
        break missingId;
      }

      id = R.id.ll_sponsor_rank_list;
      LinearLayout sponsorRankList = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRankList == null) {
        break missingId;
      }

      id = R.id.title_feed;
      TextView titleFeed = ViewBindings.findChildViewById(rootView, id);
      if (titleFeed == null) {
        break missingId;
      }

      id = R.id.tv_desc_feed_view;
      TextView descFeedView = ViewBindings.findChildViewById(rootView, id);
      if (descFeedView == null) {
        break missingId;
      }

      id = R.id.tv_feed_count;
      TextView feedCount = ViewBindings.findChildViewById(rootView, id);
      if (feedCount == null) {
        break missingId;
      }

      id = R.id.tv_feed_rank_view;
      TextView feedRankView = ViewBindings.findChildViewById(rootView, id);
      if (feedRankView == null) {
        break missingId;
      }

      id = R.id.tv_feed_view;
      TextView feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_rank_view;
      TextView sponsorRankView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRankView == null) {
        break missingId;
      }

      id = R.id.tv_tips_feed_view;
      TextView tipsFeedView = ViewBindings.findChildViewById(rootView, id);
      if (tipsFeedView == null) {
        break missingId;
      }

      id = R.id.view_feed_divider;
      View feedDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedDivider == null) {
        break missingId;
      }

      id = R.id.view_rank_divider;
      View rankDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankDivider == null) {
        break missingId;
      }

      id = R.id.vs_feed_rank_sole;
      // The stub is found only while it is still in the tree, so bind must run before the stub is
      // inflated; afterwards this step fails.
      ViewStub feedRankSole = ViewBindings.findChildViewById(rootView, id);
      if (feedRankSole == null) {
        break missingId;
      }

      return new FeedViewBinding(rootView, giftView, feedRankContent, feedContent,
          sponsorRankContent, feedRightArrowList, feedRightArrowSofa, feedSofa, headFeedView,
          sponsorRightArrowList, sponsorRightArrowSofa, sponsorSofa, feedRankList, sponsorRankList,
          titleFeed, descFeedView, feedCount, feedRankView, feedView, sponsorRankView, tipsFeedView,
          feedDivider, rankDivider, feedRankSole);
    }
    // getResourceName maps the int id back to its package:type/entry name, so the message ends in,
    // for example, id/tv_feed_count. It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
