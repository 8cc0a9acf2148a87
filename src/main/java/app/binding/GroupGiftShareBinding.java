/*
 * Gives typed access to the 25 child views of the group gift share screen: image views, divider
 * views, two HorizontalScrollView containers, eleven ShareButton views and two text views. Both
 * inflate overloads inflate the layout and hand its root to bind. bind checks the ids one after
 * another and builds an instance only when every one is present. The first id it cannot find ends
 * the search and is reported in a NullPointerException. Every field is final and assigned once in
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;

public final class GroupGiftShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the id bg; several field names here differ from their ids, so search bind for the
   * id string when matching a field to the layout.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout topCard;

  @NonNull
  public final ConstraintLayout topLink;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final ShapeableImageView cardBackground;

  @NonNull
  public final ShapeableImageView linkImage;

  @NonNull
  public final ShapeableImageView linkBackground;

  @NonNull
  public final View lineCancel;

  @NonNull
  public final View lineReport;

  @NonNull
  public final View lineShare;

  /**
   * Found under radio_share_sb_weibo; it is the only one of the six social share buttons whose id
   * does not start with social_share_sb.
   */
  @NonNull
  public final ShareButton weiboShareButton;

  /**
   * Taken from report_layout; shareLayout below comes from share_layout, and both must exist or
   * bind throws.
   */
  @NonNull
  public final HorizontalScrollView reportLayout;

  @NonNull
  public final HorizontalScrollView shareLayout;

  @NonNull
  public final ShareButton shareLinkButton;

  /**
   * Found under share_long_pic, just as pullBlackButton comes from share_pull_black and
   * shareReportButton from share_report.
   */
  @NonNull
  public final ShareButton longPicButton;

  @NonNull
  public final ShareButton pullBlackButton;

  @NonNull
  public final ShareButton shareReportButton;

  @NonNull
  public final ShareButton phoneShareButton;

  @NonNull
  public final ShareButton qqShareButton;

  @NonNull
  public final ShareButton qqZoneShareButton;

  @NonNull
  public final ShareButton qrCodeShareButton;

  @NonNull
  public final ShareButton wechatShareButton;

  @NonNull
  public final ShareButton wechatTimelineShareButton;

  @NonNull
  public final TextView shareCancelText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order follows the lookup order in bind. Many parameters share the ShareButton
   * type, so swapping two arguments would still compile and would silently wire the wrong button
   * to a field.
   */
  private GroupGiftShareBinding(@NonNull ConstraintLayout root, @NonNull ImageView background,
      @NonNull ConstraintLayout topCard, @NonNull ConstraintLayout topLink,
      @NonNull ShapeableImageView cardImage, @NonNull ShapeableImageView cardBackground,
      @NonNull ShapeableImageView linkImage, @NonNull ShapeableImageView linkBackground,
      @NonNull View lineCancel, @NonNull View lineReport, @NonNull View lineShare,
      @NonNull ShareButton weiboShareButton, @NonNull HorizontalScrollView reportLayout,
      @NonNull HorizontalScrollView shareLayout, @NonNull ShareButton shareLinkButton,
      @NonNull ShareButton longPicButton, @NonNull ShareButton pullBlackButton,
      @NonNull ShareButton shareReportButton, @NonNull ShareButton phoneShareButton,
      @NonNull ShareButton qqShareButton, @NonNull ShareButton qqZoneShareButton,
      @NonNull ShareButton qrCodeShareButton, @NonNull ShareButton wechatShareButton,
      @NonNull ShareButton wechatTimelineShareButton, @NonNull TextView shareCancelText,
      @NonNull TextView titleText) {
    this.root = root;
    this.background = background;
    this.topCard = topCard;
    this.topLink = topLink;
    this.cardImage = cardImage;
    this.cardBackground = cardBackground;
    this.linkImage = linkImage;
    this.linkBackground = linkBackground;
    this.lineCancel = lineCancel;
    this.lineReport = lineReport;
    this.lineShare = lineShare;
    this.weiboShareButton = weiboShareButton;
    this.reportLayout = reportLayout;
    this.shareLayout = shareLayout;
    this.shareLinkButton = shareLinkButton;
    this.longPicButton = longPicButton;
    this.pullBlackButton = pullBlackButton;
    this.shareReportButton = shareReportButton;
    this.phoneShareButton = phoneShareButton;
    this.qqShareButton = qqShareButton;
    this.qqZoneShareButton = qqZoneShareButton;
    this.qrCodeShareButton = qrCodeShareButton;
    this.wechatShareButton = wechatShareButton;
    this.wechatTimelineShareButton = wechatTimelineShareButton;
    this.shareCancelText = shareCancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupGiftShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupGiftShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach always false so the inflater can use its layout params;
    // attaching is done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_gift_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupGiftShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten before each search, so after a break it names the view that was missing.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cl_top_card;
      ConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.cl_top_link;
      ConstraintLayout topLink = ViewBindings.findChildViewById(rootView, id);
      if (topLink == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ShapeableImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ShapeableImageView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ShapeableImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.iv_link_bg;
      ShapeableImageView linkBackground = ViewBindings.findChildViewById(rootView, id);
      if (linkBackground == null) {
        break missingId;
      }

      id = R.id.line_cancel;
      View lineCancel = ViewBindings.findChildViewById(rootView, id);
      if (lineCancel == null) {
        break missingId;
      }

      id = R.id.line_report;
      View lineReport = ViewBindings.findChildViewById(rootView, id);
      if (lineReport == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      // Lookups run in this order, so the first missing id wins; if only share_report and tv_title
      // were absent, the break at share_report fires and tv_title is never searched.
      id = R.id.radio_share_sb_weibo;
      ShareButton weiboShareButton = ViewBindings.findChildViewById(rootView, id);
      if (weiboShareButton == null) {
        break missingId;
      }

      id = R.id.report_layout;
      HorizontalScrollView reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      HorizontalScrollView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_link;
      ShareButton shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.share_long_pic;
      ShareButton longPicButton = ViewBindings.findChildViewById(rootView, id);
      if (longPicButton == null) {
        break missingId;
      }

      id = R.id.share_pull_black;
      ShareButton pullBlackButton = ViewBindings.findChildViewById(rootView, id);
      if (pullBlackButton == null) {
        break missingId;
      }

      id = R.id.share_report;
      ShareButton shareReportButton = ViewBindings.findChildViewById(rootView, id);
      if (shareReportButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_phone;
      ShareButton phoneShareButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneShareButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq;
      ShareButton qqShareButton = ViewBindings.findChildViewById(rootView, id);
      if (qqShareButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq_zone;
      ShareButton qqZoneShareButton = ViewBindings.findChildViewById(rootView, id);
      if (qqZoneShareButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qrcode;
      ShareButton qrCodeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeShareButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat;
      ShareButton wechatShareButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatShareButton == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat_timeline;
      ShareButton wechatTimelineShareButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatTimelineShareButton == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      TextView shareCancelText = ViewBindings.findChildViewById(rootView, id);
      if (shareCancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new GroupGiftShareBinding((ConstraintLayout) rootView, background, topCard, topLink,
          cardImage, cardBackground, linkImage, linkBackground, lineCancel, lineReport, lineShare,
          weiboShareButton, reportLayout, shareLayout, shareLinkButton, longPicButton,
          pullBlackButton, shareReportButton, phoneShareButton, qqShareButton, qqZoneShareButton,
          qrCodeShareButton, wechatShareButton, wechatTimelineShareButton, shareCancelText,
          titleText);
    }
    // Maps the numeric id to its resource name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
