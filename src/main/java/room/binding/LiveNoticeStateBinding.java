/*
 * Exposes eight views of the layout_live_notice_state_view layout, whose root is a LinearLayout:
 * two images, a nested LinearLayout and five TextViews. Both inflate overloads end in bind. bind
 * resolves the ids one after another and either returns a fully populated instance or throws on
 * the first id it cannot find. The fields are final and public, so callers use them directly
 * without null checks.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveNoticeStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final LinearLayout llLivePreviewTime;

  @NonNull
  public final TextView tvDeletePreview;

  @NonNull
  public final TextView tvLivePreviewTime;

  @NonNull
  public final TextView tvPreviewLiveTime;

  @NonNull
  public final TextView tvReservation;

  @NonNull
  public final TextView tvStartPreviewLive;

  /**
   * The parameters follow bind's lookup order, and all eight views must be supplied. The root is
   * kept private and is exposed only through getRoot.
   */
  private LiveNoticeStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCountdown, @NonNull LinearLayout llLivePreviewTime,
      @NonNull TextView tvDeletePreview, @NonNull TextView tvLivePreviewTime,
      @NonNull TextView tvPreviewLiveTime, @NonNull TextView tvReservation,
      @NonNull TextView tvStartPreviewLive) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCountdown = ivCountdown;
    this.llLivePreviewTime = llLivePreviewTime;
    this.tvDeletePreview = tvDeletePreview;
    this.tvLivePreviewTime = tvLivePreviewTime;
    this.tvPreviewLiveTime = tvPreviewLiveTime;
    this.tvReservation = tvReservation;
    this.tvStartPreviewLive = tvStartPreviewLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNoticeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNoticeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach the root. The addView below
    // is therefore the only attach, runs only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_live_notice_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNoticeStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.ll_live_preview_time;
      LinearLayout llLivePreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (llLivePreviewTime == null) {
        break missingId;
      }

      id = R.id.tv_delete_preview;
      TextView tvDeletePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePreview == null) {
        break missingId;
      }

      id = R.id.tv_live_preview_time;
      TextView tvLivePreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePreviewTime == null) {
        break missingId;
      }

      // tv_live_preview_time and tv_preview_live_time are separate ids mapped to separate fields.
      // Both are TextViews, so swapping them here would bind each field to the other view without
      // any error.
      id = R.id.tv_preview_live_time;
      TextView tvPreviewLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_reservation;
      TextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
        break missingId;
      }

      id = R.id.tv_start_preview_live;
      TextView tvStartPreviewLive = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPreviewLive == null) {
        break missingId;
      }

      // All eight lookups have passed. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new LiveNoticeStateBinding((LinearLayout) rootView, ivBg, ivCountdown,
          llLivePreviewTime, tvDeletePreview, tvLivePreviewTime, tvPreviewLiveTime, tvReservation,
          tvStartPreviewLive);
    }
    // Reached only by a break. For example, if iv_bg and iv_countdown are present but
    // ll_live_preview_time is absent, id holds ll_live_preview_time and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
