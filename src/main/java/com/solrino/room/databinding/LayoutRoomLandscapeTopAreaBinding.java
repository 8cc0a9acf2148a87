/*
 * Binds the landscape top area, inflated directly into a caller's ViewGroup so that the parent
 * acts as the root. bind resolves nine children in a fixed order: seven FrameLayout slots, a back
 * ImageView and a ConstraintLayout Guideline. It returns an instance only when every id is
 * present. Otherwise the first missing id is turned into its resource name and thrown in a
 * NullPointerException. Instances hold only these final references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutRoomLandscapeTopAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout crownLand;

  @NonNull
  public final FrameLayout hostInfoLand;

  @NonNull
  public final FrameLayout rankViewLand;

  @NonNull
  public final FrameLayout roomGuardRankLand;

  @NonNull
  public final FrameLayout tagLand;

  /**
   * A Guideline is a real child view in the hierarchy, so it is found by id like the others, and a
   * missing one aborts binding the same way.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView backLand;

  @NonNull
  public final FrameLayout roomDownloadLoadingLand;

  @NonNull
  public final FrameLayout roomNoticeLand;

  /**
   * Private; only bind calls it, and only after all nine lookups succeed.
   */
  private LayoutRoomLandscapeTopAreaBinding(@NonNull View rootView,
      @NonNull FrameLayout crownLand, @NonNull FrameLayout hostInfoLand,
      @NonNull FrameLayout rankViewLand, @NonNull FrameLayout roomGuardRankLand,
      @NonNull FrameLayout tagLand, @NonNull Guideline guideCenter, @NonNull ImageView backLand,
      @NonNull FrameLayout roomDownloadLoadingLand, @NonNull FrameLayout roomNoticeLand) {
    this.rootView = rootView;
    this.crownLand = crownLand;
    this.hostInfoLand = hostInfoLand;
    this.rankViewLand = rankViewLand;
    this.roomGuardRankLand = roomGuardRankLand;
    this.tagLand = tagLand;
    this.guideCenter = guideCenter;
    this.backLand = backLand;
    this.roomDownloadLoadingLand = roomDownloadLoadingLand;
    this.roomNoticeLand = roomNoticeLand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomLandscapeTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into parent and parent becomes the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // inflate with a non-null parent and no attach flag attaches the content to parent;
    // bind(parent) then searches from there, so getRoot() returns the caller's container.
    inflater.inflate(R.layout.layout_room_landscape_top_area, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomLandscapeTopAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break leaves id pointing at the view that
      // failed and not at an earlier one that succeeded.
      id = R.id.fl_crown_land;
      FrameLayout crownLand = ViewBindings.findChildViewById(rootView, id);
      if (crownLand == null) {
        break missingId;
      }

      id = R.id.fl_host_info_land;
      FrameLayout hostInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoLand == null) {
        break missingId;
      }

      id = R.id.fl_rank_view_land;
      FrameLayout rankViewLand = ViewBindings.findChildViewById(rootView, id);
      if (rankViewLand == null) {
        break missingId;
      }

      id = R.id.fl_room_guard_rank_land;
      FrameLayout roomGuardRankLand = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankLand == null) {
        break missingId;
      }

      id = R.id.fl_tag_land;
      FrameLayout tagLand = ViewBindings.findChildViewById(rootView, id);
      if (tagLand == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.iv_back_land;
      ImageView backLand = ViewBindings.findChildViewById(rootView, id);
      if (backLand == null) {
        break missingId;
      }

      id = R.id.room_download_loading_land;
      FrameLayout roomDownloadLoadingLand = ViewBindings.findChildViewById(rootView, id);
      if (roomDownloadLoadingLand == null) {
        break missingId;
      }

      id = R.id.room_notice_land;
      FrameLayout roomNoticeLand = ViewBindings.findChildViewById(rootView, id);
      if (roomNoticeLand == null) {
        break missingId;
      }

      return new LayoutRoomLandscapeTopAreaBinding(rootView, crownLand, hostInfoLand,
          rankViewLand, roomGuardRankLand, tagLand, guideCenter, backLand,
          roomDownloadLoadingLand, roomNoticeLand);
    }
    // Example: if the first seven lookups succeed but room_download_loading_land is absent, the
    // break leaves id equal to that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
