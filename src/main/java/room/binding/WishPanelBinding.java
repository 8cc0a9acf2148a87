package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * <p><b>对应的布局文件为：</b><code><em>live_dialog_wish_panel.xml</em></code></p>
 * <br>
 * <p><b>在对应的 xml 文件中需要包含以下 views:</b></p>
 * 
 * <table style="border-collapse: collapse; border-color: gray;">
 *     <tr style="background: lightgray;">
 *         <th style="padding: 0.5rem; border: 2px solid gray">Java 字段名</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的类型</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的Id</th>
 *     </tr>
 *     <tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">bgWishImage</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ShapeableImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">bg_wish</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">centerContainer</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link FrameLayout}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">fl_center_container</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">wishTitleIcon</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_wish_title</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">spaceLine</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link Space}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">space_line</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">hostWishCompletingEndStub</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ViewStub}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">vs_host_wish_completing_end</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">hostWishStartStub</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ViewStub}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">vs_host_wish_start</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">viewerWishStub</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ViewStub}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">vs_viewer_wish</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class WishPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgWishImage;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final ImageView wishTitleIcon;

  @NonNull
  public final Space spaceLine;

  /**
   * An inflated ViewStub removes itself from its parent. These three fields keep pointing at the
   * stub, not at the view it produced, so the inflated content has to be reached through the view
   * returned by inflate().
   */
  @NonNull
  public final ViewStub hostWishCompletingEndStub;

  @NonNull
  public final ViewStub hostWishStartStub;

  @NonNull
  public final ViewStub viewerWishStub;

  private WishPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWishImage, @NonNull FrameLayout centerContainer,
      @NonNull ImageView wishTitleIcon, @NonNull Space spaceLine,
      @NonNull ViewStub hostWishCompletingEndStub, @NonNull ViewStub hostWishStartStub,
      @NonNull ViewStub viewerWishStub) {
    this.rootView = rootView;
    this.bgWishImage = bgWishImage;
    this.centerContainer = centerContainer;
    this.wishTitleIcon = wishTitleIcon;
    this.spaceLine = spaceLine;
    this.hostWishCompletingEndStub = hostWishCompletingEndStub;
    this.hostWishStartStub = hostWishStartStub;
    this.viewerWishStub = viewerWishStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When parent is non-null it only provides layout params, and
    // the actual attach happens below so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.live_dialog_wish_panel, parent, false);
    // Requires a non-null parent when true; a null parent with attachToParent set throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishPanelBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup stores its ID in id before searching. A break then carries the ID of the first
    // view not found, and the remaining views are skipped.
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWishImage = ViewBindings.findChildViewById(rootView, id);
      if (bgWishImage == null) {
        break missingId;
      }

      id = R.id.fl_center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.iv_wish_title;
      ImageView wishTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishTitleIcon == null) {
        break missingId;
      }

      id = R.id.space_line;
      Space spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      // If bind runs after a stub has been inflated, the stub is no longer in the tree. This
      // lookup then fails, or it finds the inflated view under the same ID and fails the ViewStub
      // cast.
      id = R.id.vs_host_wish_completing_end;
      ViewStub hostWishCompletingEndStub = ViewBindings.findChildViewById(rootView, id);
      if (hostWishCompletingEndStub == null) {
        break missingId;
      }

      id = R.id.vs_host_wish_start;
      ViewStub hostWishStartStub = ViewBindings.findChildViewById(rootView, id);
      if (hostWishStartStub == null) {
        break missingId;
      }

      id = R.id.vs_viewer_wish;
      ViewStub viewerWishStub = ViewBindings.findChildViewById(rootView, id);
      if (viewerWishStub == null) {
        break missingId;
      }

      // Casting rootView means bind only accepts a layout whose root is a ConstraintLayout; any
      // other root throws ClassCastException.
      return new WishPanelBinding((ConstraintLayout) rootView, bgWishImage, centerContainer,
          wishTitleIcon, spaceLine, hostWishCompletingEndStub, hostWishStartStub, viewerWishStub);
    }
    // The message uses the "package:id/name" resource name, which identifies which of the seven
    // required views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
