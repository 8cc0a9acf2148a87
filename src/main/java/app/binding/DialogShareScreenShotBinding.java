/*
 * Binds a dialog layout that shows a screenshot with a row of share buttons, a title and a cancel
 * text. The inflate overloads create the tree and defer to bind. bind resolves eleven children by
 * id in the constructor's parameter order and constructs the binding only when every one of them
 * is present. The first absent child ends the search and is reported by resource name in a
 * NullPointerException, so later children are not checked. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;
import com.solrino.ui.round.RCLinearLayout;

/**
 * View Binding object for R.layout.dialog_share_screen_shot.
 */
public final class DialogShareScreenShotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id fl_click, not an id named after this field, so searching the layout for
   * the field name will not find it.
   */
  @NonNull
  public final FrameLayout screenshotContainer;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final RCLinearLayout shareButtonsLayout;

  @NonNull
  public final ShareButton phoneShareButton;

  @NonNull
  public final ShareButton qqShareButton;

  @NonNull
  public final ShareButton qqZoneShareButton;

  @NonNull
  public final ShareButton wechatShareButton;

  @NonNull
  public final ShareButton wechatTimelineShareButton;

  @NonNull
  public final ShareButton weiboShareButton;

  @NonNull
  public final TextView shareActivityTitle;

  @NonNull
  public final TextView shareCancel;

  private DialogShareScreenShotBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout screenshotContainer, @NonNull ImageView screenshot,
      @NonNull RCLinearLayout shareButtonsLayout, @NonNull ShareButton phoneShareButton,
      @NonNull ShareButton qqShareButton, @NonNull ShareButton qqZoneShareButton,
      @NonNull ShareButton wechatShareButton, @NonNull ShareButton wechatTimelineShareButton,
      @NonNull ShareButton weiboShareButton, @NonNull TextView shareActivityTitle,
      @NonNull TextView shareCancel) {
    this.rootView = rootView;
    this.screenshotContainer = screenshotContainer;
    this.screenshot = screenshot;
    this.shareButtonsLayout = shareButtonsLayout;
    this.phoneShareButton = phoneShareButton;
    this.qqShareButton = qqShareButton;
    this.qqZoneShareButton = qqZoneShareButton;
    this.wechatShareButton = wechatShareButton;
    this.wechatTimelineShareButton = wechatTimelineShareButton;
    this.weiboShareButton = weiboShareButton;
    this.shareActivityTitle = shareActivityTitle;
    this.shareCancel = shareCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    // The caller must set them if the root's layout attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only affects layout params at this point. The view is attached separately
    // below according to attachToParent, which must not be true when parent is null.
    View root = inflater.inflate(R.layout.dialog_share_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareScreenShotBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    // Lookups run in the same order as the constructor's parameters. Reordering them changes which
    // id is reported when several views are missing, but not the result when all of them exist.
    missingId: {
      id = R.id.fl_click;
      FrameLayout screenshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenshotContainer == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.ll_share_buttons;
      RCLinearLayout shareButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonsLayout == null) {
        break missingId;
      }

      // Each of the six share buttons is required. A layout that drops any one of them makes bind
      // throw rather than return a partial binding.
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

      id = R.id.social_share_sb_weibo;
      ShareButton weiboShareButton = ViewBindings.findChildViewById(rootView, id);
      if (weiboShareButton == null) {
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

      // The root cast happens only after all eleven lookups succeed, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new DialogShareScreenShotBinding((RelativeLayout) rootView, screenshotContainer,
          screenshot, shareButtonsLayout, phoneShareButton, qqShareButton, qqZoneShareButton,
          wechatShareButton, wechatTimelineShareButton, weiboShareButton, shareActivityTitle,
          shareCancel);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
