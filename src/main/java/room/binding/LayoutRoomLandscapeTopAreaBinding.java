/*
 * Binds a layout that is inflated directly into a caller's parent and exposes a Guideline, a back
 * ImageView and seven FrameLayouts as typed fields. The parent itself becomes the binding root.
 * bind looks up the nine ids in a fixed order and throws a NullPointerException naming the first
 * missing one. A returned binding therefore holds only non-null views.
 */
package room.binding;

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
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, with no cast.
   */
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout flCrownLand;

  @NonNull
  public final FrameLayout flHostInfoLand;

  @NonNull
  public final FrameLayout flRankViewLand;

  @NonNull
  public final FrameLayout flRoomGuardRankLand;

  @NonNull
  public final FrameLayout flTagLand;

  /**
   * A ConstraintLayout Guideline draws nothing and only positions other views. It must still be
   * present under id guide_center, or bind fails.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivBackLand;

  @NonNull
  public final FrameLayout roomDownloadLoadingLand;

  @NonNull
  public final FrameLayout roomNoticeLand;

  /**
   * The argument order must mirror the call at the end of bind. Seven neighbouring parameters are
   * FrameLayouts, so a swapped argument would still compile and bind the wrong view.
   */
  private LayoutRoomLandscapeTopAreaBinding(@NonNull View root,
      @NonNull FrameLayout flCrownLand, @NonNull FrameLayout flHostInfoLand,
      @NonNull FrameLayout flRankViewLand, @NonNull FrameLayout flRoomGuardRankLand,
      @NonNull FrameLayout flTagLand, @NonNull Guideline guideCenter,
      @NonNull ImageView ivBackLand, @NonNull FrameLayout roomDownloadLoadingLand,
      @NonNull FrameLayout roomNoticeLand) {
    this.root = root;
    this.flCrownLand = flCrownLand;
    this.flHostInfoLand = flHostInfoLand;
    this.flRankViewLand = flRankViewLand;
    this.flRoomGuardRankLand = flRoomGuardRankLand;
    this.flTagLand = flTagLand;
    this.guideCenter = guideCenter;
    this.ivBackLand = ivBackLand;
    this.roomDownloadLoadingLand = roomDownloadLoadingLand;
    this.roomNoticeLand = roomNoticeLand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * This is the only factory besides bind, and it requires an existing parent, which is checked
   * for null first.
   */
  @NonNull
  public static LayoutRoomLandscapeTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to it, so no
    // separate addView is needed.
    inflater.inflate(R.layout.layout_room_landscape_top_area, parent);
    // Binding against parent means lookups search everything under the caller's ViewGroup, and
    // getRoot() returns that ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomLandscapeTopAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_crown_land;
      FrameLayout flCrownLand = ViewBindings.findChildViewById(rootView, id);
      if (flCrownLand == null) {
        break missingId;
      }

      id = R.id.fl_host_info_land;
      FrameLayout flHostInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (flHostInfoLand == null) {
        break missingId;
      }

      id = R.id.fl_rank_view_land;
      FrameLayout flRankViewLand = ViewBindings.findChildViewById(rootView, id);
      if (flRankViewLand == null) {
        break missingId;
      }

      id = R.id.fl_room_guard_rank_land;
      FrameLayout flRoomGuardRankLand = ViewBindings.findChildViewById(rootView, id);
      if (flRoomGuardRankLand == null) {
        break missingId;
      }

      id = R.id.fl_tag_land;
      FrameLayout flTagLand = ViewBindings.findChildViewById(rootView, id);
      if (flTagLand == null) {
        break missingId;
      }

      id = R.id.guide_center;
      // The result is typed by the variable, so a view of another class under guide_center throws
      // ClassCastException at this assignment instead of the missing-view error.
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.iv_back_land;
      ImageView ivBackLand = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLand == null) {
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

      // Reached only when all nine lookups returned a view.
      return new LayoutRoomLandscapeTopAreaBinding(rootView, flCrownLand, flHostInfoLand,
          flRankViewLand, flRoomGuardRankLand, flTagLand, guideCenter, ivBackLand,
          roomDownloadLoadingLand, roomNoticeLand);
    }
    // For example, if the first four ids are found but fl_tag_land is not, id holds
    // R.id.fl_tag_land here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
