/*
 * Holds direct references to thirteen views of the activity_radio_poster_share layout and to its
 * ConstraintLayout root. These are a preview image, a cancel button, eight ShareButton views, a
 * HorizontalScrollView, a title and a loading stub. Both inflate overloads end in bind, which
 * looks up every id in a fixed order and throws naming the first id it fails to find. Because the
 * loading stub is looked up like any other view, bind must run while that stub is still in the
 * hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ShareButton;
import com.solrino.collect.R;

public final class RadioPosterShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivPosterPreview;

  @NonNull
  public final ImageButton ivShareCancel;

  /**
   * All eight ShareButton fields are bound the same way and none is optional, so the layout must
   * include each of their ids.
   */
  @NonNull
  public final ShareButton radioPosterSave;

  @NonNull
  public final ShareButton radioShareSbWeibo;

  @NonNull
  public final HorizontalScrollView shareLayout;

  @NonNull
  public final ShareButton socialShareCopyLink;

  @NonNull
  public final ShareButton socialShareSbQq;

  @NonNull
  public final ShareButton socialShareSbQqZone;

  @NonNull
  public final ShareButton socialShareSbQrcode;

  @NonNull
  public final ShareButton socialShareSbWechat;

  @NonNull
  public final ShareButton socialShareSbWechatTimeline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the ViewStub itself, not what it inflates. ViewStub.inflate removes the stub from its
   * parent, so bind on a root whose stub was already inflated fails on vs_loading unless another
   * view there carries that id. After inflation this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub vsLoading;

  private RadioPosterShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPosterPreview, @NonNull ImageButton ivShareCancel,
      @NonNull ShareButton radioPosterSave, @NonNull ShareButton radioShareSbWeibo,
      @NonNull HorizontalScrollView shareLayout, @NonNull ShareButton socialShareCopyLink,
      @NonNull ShareButton socialShareSbQq, @NonNull ShareButton socialShareSbQqZone,
      @NonNull ShareButton socialShareSbQrcode, @NonNull ShareButton socialShareSbWechat,
      @NonNull ShareButton socialShareSbWechatTimeline, @NonNull TextView tvTitle,
      @NonNull ViewStub vsLoading) {
    this.rootView = rootView;
    this.ivPosterPreview = ivPosterPreview;
    this.ivShareCancel = ivShareCancel;
    this.radioPosterSave = radioPosterSave;
    this.radioShareSbWeibo = radioShareSbWeibo;
    this.shareLayout = shareLayout;
    this.socialShareCopyLink = socialShareCopyLink;
    this.socialShareSbQq = socialShareSbQq;
    this.socialShareSbQqZone = socialShareSbQqZone;
    this.socialShareSbQrcode = socialShareSbQrcode;
    this.socialShareSbWechat = socialShareSbWechat;
    this.socialShareSbWechatTimeline = socialShareSbWechatTimeline;
    this.tvTitle = tvTitle;
    this.vsLoading = vsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own ConstraintLayout, which is
    // what bind casts. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_radio_poster_share, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPosterShareBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves its id in id and breaks out before any later lookup. Example: if
    // iv_poster_preview and iv_share_cancel are found but radio_poster_save is not, the exception
    // names radio_poster_save and the remaining ten ids are never searched.
    missingId: {
      id = R.id.iv_poster_preview;
      ShapeableImageView ivPosterPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPreview == null) {
        break missingId;
      }

      id = R.id.iv_share_cancel;
      ImageButton ivShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCancel == null) {
        break missingId;
      }

      id = R.id.radio_poster_save;
      ShareButton radioPosterSave = ViewBindings.findChildViewById(rootView, id);
      if (radioPosterSave == null) {
        break missingId;
      }

      id = R.id.radio_share_sb_weibo;
      ShareButton radioShareSbWeibo = ViewBindings.findChildViewById(rootView, id);
      if (radioShareSbWeibo == null) {
        break missingId;
      }

      id = R.id.share_layout;
      HorizontalScrollView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.social_share_copy_link;
      ShareButton socialShareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (socialShareCopyLink == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq;
      ShareButton socialShareSbQq = ViewBindings.findChildViewById(rootView, id);
      if (socialShareSbQq == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qq_zone;
      ShareButton socialShareSbQqZone = ViewBindings.findChildViewById(rootView, id);
      if (socialShareSbQqZone == null) {
        break missingId;
      }

      id = R.id.social_share_sb_qrcode;
      ShareButton socialShareSbQrcode = ViewBindings.findChildViewById(rootView, id);
      if (socialShareSbQrcode == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat;
      ShareButton socialShareSbWechat = ViewBindings.findChildViewById(rootView, id);
      if (socialShareSbWechat == null) {
        break missingId;
      }

      id = R.id.social_share_sb_wechat_timeline;
      ShareButton socialShareSbWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (socialShareSbWechatTimeline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only while the stub is still in the hierarchy; see vsLoading.
      id = R.id.vs_loading;
      ViewStub vsLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsLoading == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return a view.
      return new RadioPosterShareBinding((ConstraintLayout) rootView, ivPosterPreview, ivShareCancel,
          radioPosterSave, radioShareSbWeibo, shareLayout, socialShareCopyLink, socialShareSbQq,
          socialShareSbQqZone, socialShareSbQrcode, socialShareSbWechat,
          socialShareSbWechatTimeline, tvTitle, vsLoading);
    }
    // getResourceName turns the id into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
