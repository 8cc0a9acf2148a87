/*
 * Binds a notice state view to typed fields for two images, a nested LinearLayout and five text
 * views. inflate creates a new LinearLayout root from the layout resource, optionally adds it to
 * parent, and passes it to bind. bind walks the eight ids in a fixed order and leaves the labelled
 * block on the first miss, throwing with that id's resource name. Only when all eight are found
 * does it cast the root and build the binding.
 */
package com.solrino.room.databinding;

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

public final class LayoutLiveNoticeStateViewBinding implements ViewBinding {
  /**
   * Holds the same object as the view passed to bind, cast to LinearLayout. getRoot returns it
   * with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView countdown;

  @NonNull
  public final LinearLayout previewTime;

  @NonNull
  public final TextView deletePreview;

  @NonNull
  public final TextView livePreviewTime;

  @NonNull
  public final TextView previewLiveTime;

  @NonNull
  public final TextView reservation;

  @NonNull
  public final TextView startPreviewLive;

  private LayoutLiveNoticeStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull ImageView countdown,
      @NonNull LinearLayout previewTime, @NonNull TextView deletePreview,
      @NonNull TextView livePreviewTime, @NonNull TextView previewLiveTime,
      @NonNull TextView reservation, @NonNull TextView startPreviewLive) {
    this.rootView = rootView;
    this.background = background;
    this.countdown = countdown;
    this.previewTime = previewTime;
    this.deletePreview = deletePreview;
    this.livePreviewTime = livePreviewTime;
    this.previewLiveTime = previewLiveTime;
    this.reservation = reservation;
    this.startPreviewLive = startPreviewLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNoticeStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNoticeStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflation and attachment apart, so the same root goes to bind whether or
    // not it is added to parent.
    View root = inflater.inflate(R.layout.layout_live_notice_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNoticeStateViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      ImageView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      // This LinearLayout is a child found by id, separate from the root LinearLayout.
      id = R.id.ll_live_preview_time;
      LinearLayout previewTime = ViewBindings.findChildViewById(rootView, id);
      if (previewTime == null) {
        break missingId;
      }

      id = R.id.tv_delete_preview;
      TextView deletePreview = ViewBindings.findChildViewById(rootView, id);
      if (deletePreview == null) {
        break missingId;
      }

      id = R.id.tv_live_preview_time;
      TextView livePreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (livePreviewTime == null) {
        break missingId;
      }

      id = R.id.tv_preview_live_time;
      TextView previewLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (previewLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_reservation;
      TextView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.tv_start_preview_live;
      TextView startPreviewLive = ViewBindings.findChildViewById(rootView, id);
      if (startPreviewLive == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported by its id before any
      // ClassCastException from a root that is not a LinearLayout.
      return new LayoutLiveNoticeStateViewBinding((LinearLayout) rootView, background, countdown,
          previewTime, deletePreview, livePreviewTime, previewLiveTime, reservation,
          startPreviewLive);
    }
    // If iv_bg and iv_countdown exist but ll_live_preview_time does not, id holds
    // R.id.ll_live_preview_time here. The message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
