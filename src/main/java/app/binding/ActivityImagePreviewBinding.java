/*
 * Holds typed references to the views of the image preview screen, so callers avoid repeated
 * lookups. An instance comes from one of the inflate methods or from bind on an already inflated
 * view, and both inflate overloads funnel into bind. bind looks up each required child by id and
 * fails fast on the first one that is absent. Only after every lookup succeeds does it call the
 * private constructor, so each public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.edge.NavigationPlaceView;
import com.solrino.collect.R;

/** @see R.layout#activity_image_preview */
public final class ActivityImagePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete RelativeLayout
   * type instead of plain View.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final Button backButton;

  @NonNull public final FrameLayout downloadFrame;

  @NonNull public final FrameLayout titleFrame;

  @NonNull public final ImageView downloadImage;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final LinearLayout indexContainer;

  @NonNull public final NavigationPlaceView navigationBar;

  @NonNull public final RelativeLayout titleBar;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull public final RelativeLayout rootContainer;

  @NonNull public final RecyclerView imageList;

  @NonNull public final TextView finishedText;

  @NonNull public final TextView selectStatusText;

  @NonNull public final ViewPager previewPager;

  /**
   * Private so that bind is the only way to build an instance, which guarantees the null checks
   * have run for every argument.
   */
  private ActivityImagePreviewBinding(
      @NonNull RelativeLayout rootView,
      @NonNull Button backButton,
      @NonNull FrameLayout downloadFrame,
      @NonNull FrameLayout titleFrame,
      @NonNull ImageView downloadImage,
      @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout indexContainer,
      @NonNull NavigationPlaceView navigationBar,
      @NonNull RelativeLayout titleBar,
      @NonNull RelativeLayout rootContainer,
      @NonNull RecyclerView imageList,
      @NonNull TextView finishedText,
      @NonNull TextView selectStatusText,
      @NonNull ViewPager previewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.downloadFrame = downloadFrame;
    this.titleFrame = titleFrame;
    this.downloadImage = downloadImage;
    this.bottomLayout = bottomLayout;
    this.indexContainer = indexContainer;
    this.navigationBar = navigationBar;
    this.titleBar = titleBar;
    this.rootContainer = rootContainer;
    this.imageList = imageList;
    this.finishedText = finishedText;
    this.selectStatusText = selectStatusText;
    this.previewPager = previewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the layout file are not applied and the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent only
    // supplies layout params and the returned view stays the layout's own root. Attaching happens
    // separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when the block is left early, it still names the view
    // that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; the block ends in a return, so control never flows past it normally.
    missingId: {
      id = R.id.btn_back_img_preview;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_bottom_index_download_img_preview;
      FrameLayout downloadFrame = ViewBindings.findChildViewById(rootView, id);
      if (downloadFrame == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.iv_download_img_preview;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_img_preview;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_index_container_img_preview;
      LinearLayout indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      NavigationPlaceView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_img_preview;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs ahead of the remaining
      // lookups.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rv_img_preview;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.tv_finished_img_preview;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.tv_select_status;
      TextView selectStatusText = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusText == null) {
        break missingId;
      }

      id = R.id.vp_img_preview;
      ViewPager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding(
          (RelativeLayout) rootView,
          backButton,
          downloadFrame,
          titleFrame,
          downloadImage,
          bottomLayout,
          indexContainer,
          navigationBar,
          titleBar,
          rootContainer,
          imageList,
          finishedText,
          selectStatusText,
          previewPager);
    }
    // Turns the numeric id into its resource name so the message points at the missing view. For
    // example, if the title bar lookup fails, id still holds R.id.rl_title_bar_img_preview and
    // that name is reported; the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
