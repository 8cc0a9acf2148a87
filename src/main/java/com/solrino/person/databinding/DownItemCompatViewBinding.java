/*
 * Binds the down_item_compat_view layout: a DownloadHorizonProgress bar, finish and progress
 * message layouts, and date, file size, progress and room title texts. inflate creates the view
 * tree and delegates to bind, which looks up seven child ids one after another and stops at the
 * first missing one to throw with its resource name. The root LinearLayout is exposed both through
 * getRoot and as contentLayout, so the two refer to the same view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.down.DownloadHorizonProgress;

public final class DownItemCompatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadHorizonProgress progressBar;

  /**
   * Same instance as rootView; callers can use either one.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout finishMsgLayout;

  @NonNull
  public final LinearLayout progressMsgLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView roomBelongsTitleText;

  @NonNull
  public final TextView roomTitleText;

  private DownItemCompatViewBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadHorizonProgress progressBar, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout finishMsgLayout, @NonNull LinearLayout progressMsgLayout,
      @NonNull TextView dateText, @NonNull TextView fileSizeText, @NonNull TextView progressText,
      @NonNull TextView roomBelongsTitleText, @NonNull TextView roomTitleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.finishMsgLayout = finishMsgLayout;
    this.progressMsgLayout = progressMsgLayout;
    this.dateText = dateText;
    this.fileSizeText = fileSizeText;
    this.progressText = progressText;
    this.roomBelongsTitleText = roomBelongsTitleText;
    this.roomTitleText = roomTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownItemCompatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownItemCompatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here. Attaching is a separate step, so the returned binding
    // is built from root whether or not it was added.
    View root = inflater.inflate(R.layout.down_item_compat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownItemCompatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bar_progress;
      // There are two kinds of failure: a missing id gives null and the labeled break, while a
      // view of the wrong class throws ClassCastException from this assignment.
      DownloadHorizonProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a LinearLayout throws here
      // once bar_progress has been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_finish_msg;
      LinearLayout finishMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishMsgLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress_msg;
      LinearLayout progressMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressMsgLayout == null) {
        break missingId;
      }

      // Each lookup overwrites id before testing. So when tv_date is absent but every view above
      // it is present, the exception message names tv_date.
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_room_belongs_title;
      TextView roomBelongsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomBelongsTitleText == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, which is what lets every
      // field be marked @NonNull.
      return new DownItemCompatViewBinding((LinearLayout) rootView, progressBar, contentLayout,
          finishMsgLayout, progressMsgLayout, dateText, fileSizeText, progressText,
          roomBelongsTitleText, roomTitleText);
    }
    // The resource name is resolved through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
