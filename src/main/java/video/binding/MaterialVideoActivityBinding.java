/*
 * Binds the video_activity_material_video layout: a RelativeLayout root with cancel and share
 * icons, a title layout, an empty-state layout with its text, and a SwipeToLoadLayout with header,
 * list and footer views. Both inflate overloads funnel into bind. bind looks up nine children by
 * id in a fixed order and builds the holder only when all are present, so callers can use every
 * field without null checks.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class MaterialVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The header, target list and footer are bound separately below by their swipe_refresh_header,
   * swipe_target and swipe_load_more_footer ids. The binding only holds references and wires none
   * of them together.
   */
  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  /**
   * Plain View, so the footer may be any view type carrying swipe_load_more_footer.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private MaterialVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelIcon, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout titleLayout,
      @NonNull SwipeToLoadLayout swipeLayout, @NonNull View footerView, @NonNull View headerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.shareIcon = shareIcon;
    this.emptyLayout = emptyLayout;
    this.titleLayout = titleLayout;
    this.swipeLayout = swipeLayout;
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root while a non-null parent still
    // supplies layout params. Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.video_activity_material_video, parent, false);
    // A true flag with a null parent would fail in addView, so attachToParent true needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialVideoActivityBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    // The nine lookups run in declaration order. If, say, both ll_empty and tv_empty are absent,
    // the break occurs at ll_empty and only that name appears in the exception.
    missingId: {
      id = R.id.iv_cancle;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.stl_materia_video_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a RelativeLayout, with all children present,
      // throws ClassCastException here instead of the missing-view exception.
      return new MaterialVideoActivityBinding((RelativeLayout) rootView, cancelIcon, shareIcon,
          emptyLayout, titleLayout, swipeLayout, footerView, headerView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
