/*
 * Binds the download_list_item layout: a DownloadProgress bar with a RelativeLayout, an
 * RCImageView cover, a status icon, and progress, anchor name and room title texts. The inflate
 * overloads create the tree and pass it to bind. bind resolves seven child ids in a fixed order
 * and either returns the filled binding or throws naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.progress.DownloadProgress;
import com.solrino.ui.round.RCImageView;

public final class DownloadListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DownloadProgress, so the view at bar_progress in this layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final DownloadProgress progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView anchorNameText;

  @NonNull
  public final TextView roomTitleText;

  private DownloadListItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgress progressBar, @NonNull RelativeLayout progressLayout,
      @NonNull RCImageView coverImage, @NonNull ImageView downloadStatusIcon,
      @NonNull TextView progressText, @NonNull TextView anchorNameText,
      @NonNull TextView roomTitleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.coverImage = coverImage;
    this.downloadStatusIcon = downloadStatusIcon;
    this.progressText = progressText;
    this.anchorNameText = anchorNameText;
    this.roomTitleText = roomTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the binding is built from root either way. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bar_progress;
      // The search walks the root's children and their descendants, so a view nested several
      // levels down is still found, but the root's own id is not matched.
      DownloadProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bar_progress_rl;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.download_status;
      ImageView downloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusIcon == null) {
        break missingId;
      }

      // As with every lookup, id is assigned first, so a missing tv_progress ends the block with
      // id naming it.
      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_room_anchor_name;
      TextView anchorNameText = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameText == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      // Built only after all seven views are found, and the root cast requires a LinearLayout.
      return new DownloadListItemBinding((LinearLayout) rootView, progressBar, progressLayout,
          coverImage, downloadStatusIcon, progressText, anchorNameText, roomTitleText);
    }
    // Names the first missing id in lookup order; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
