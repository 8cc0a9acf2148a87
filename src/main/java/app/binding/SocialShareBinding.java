/*
 * Binds a RelativeLayout root, two optional LinearLayouts and 13 required children: eleven
 * ShareButtons and two TextViews. inflate creates the tree detached, attaches it to parent only
 * when asked, and calls bind. bind looks up the two optional views without checking them, then
 * requires each of the others in order. It throws a NullPointerException naming the first missing
 * id. The root is exposed both through getRoot and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;

public final class SocialShareBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  /**
   * May be null: bind stores whatever the lookup returns, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout llShareLayout;

  /**
   * Nullable for the same reason as llShareLayout; a layout without report_layout still binds.
   */
  @Nullable
  public final LinearLayout reportLayout;

  /**
   * Same instance as root; bind passes the cast root twice rather than finding a view by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ShareButton shareLink;

  @NonNull
  public final ShareButton shareLongPic;

  @NonNull
  public final ShareButton sharePullBlack;

  @NonNull
  public final ShareButton shareReport;

  @NonNull
  public final ShareButton sharePhone;

  @NonNull
  public final ShareButton shareQq;

  @NonNull
  public final ShareButton shareQqZone;

  @NonNull
  public final ShareButton shareQrcode;

  @NonNull
  public final ShareButton shareWechat;

  @NonNull
  public final ShareButton shareWechatTimeline;

  @NonNull
  public final ShareButton shareWeibo;

  @NonNull
  public final TextView shareActivityTitle;

  @NonNull
  public final TextView shareCancel;

  /**
   * Private, with bind as its only caller. Eleven ShareButton parameters come in a row, so only
   * the argument order in bind's call keeps each field on its own view.
   */
  private SocialShareBinding(@NonNull RelativeLayout root, @Nullable LinearLayout llShareLayout,
      @Nullable LinearLayout reportLayout, @NonNull RelativeLayout container,
      @NonNull ShareButton shareLink, @NonNull ShareButton shareLongPic,
      @NonNull ShareButton sharePullBlack, @NonNull ShareButton shareReport,
      @NonNull ShareButton sharePhone, @NonNull ShareButton shareQq,
      @NonNull ShareButton shareQqZone, @NonNull ShareButton shareQrcode,
      @NonNull ShareButton shareWechat, @NonNull ShareButton shareWechatTimeline,
      @NonNull ShareButton shareWeibo, @NonNull TextView shareActivityTitle,
      @NonNull TextView shareCancel) {
    this.root = root;
    this.llShareLayout = llShareLayout;
    this.reportLayout = reportLayout;
    this.container = container;
    this.shareLink = shareLink;
    this.shareLongPic = shareLongPic;
    this.sharePullBlack = sharePullBlack;
    this.shareReport = shareReport;
    this.sharePhone = sharePhone;
    this.shareQq = shareQq;
    this.shareQqZone = shareQqZone;
    this.shareQrcode = shareQrcode;
    this.shareWechat = shareWechat;
    this.shareWechatTimeline = shareWechatTimeline;
    this.shareWeibo = shareWeibo;
    this.shareActivityTitle = shareActivityTitle;
    this.shareCancel = shareCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below. A non-null parent still supplies the root's
    // layout params, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_ux_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Neither optional lookup is null-checked, and id is overwritten before any break, so these
      // two ids never appear in the error message.
      id = R.id.ll_share_layout;
      LinearLayout llShareLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      id = R.id.share_link;
      // First required view. From here on, each null lookup leaves the block with id naming the
      // view that was missing.
      ShareButton shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_long_pic;
      ShareButton shareLongPic = ViewBindings.findChildViewById(rootView, id);
      if (shareLongPic == null) {
        break missingId;
      }

      id = R.id.share_pull_black;
      ShareButton sharePullBlack = ViewBindings.findChildViewById(rootView, id);
      if (sharePullBlack == null) {
        break missingId;
      }

      id = R.id.share_report;
      ShareButton shareReport = ViewBindings.findChildViewById(rootView, id);
      if (shareReport == null) {
        break missingId;
      }

      id = R.id.social_share_sb_phone;
      ShareButton sharePhone = ViewBindings.findChildViewById(rootView, id);
      if (sharePhone == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq;
      ShareButton shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq_zone;
      ShareButton shareQqZone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqZone == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qrcode;
      ShareButton shareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrcode == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat;
      ShareButton shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat_timeline;
      ShareButton shareWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatTimeline == null) {
        break missingId;
      }

      id = R.id.social_share_sb_weibo;
      ShareButton shareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.tv_share_activity_title;
      TextView shareActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      // rootView is cast twice, for root and for container. A root that is not a RelativeLayout
      // throws ClassCastException only after all 13 required lookups succeed.
      return new SocialShareBinding((RelativeLayout) rootView, llShareLayout, reportLayout,
          (RelativeLayout) rootView, shareLink, shareLongPic, sharePullBlack, shareReport,
          sharePhone, shareQq, shareQqZone, shareQrcode, shareWechat, shareWechatTimeline,
          shareWeibo, shareActivityTitle, shareCancel);
    }
    // Example: if tv_share_cancel is the only missing view, the twelve required lookups before it
    // pass and id holds R.id.tv_share_cancel. getResourceName then supplies the name appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
