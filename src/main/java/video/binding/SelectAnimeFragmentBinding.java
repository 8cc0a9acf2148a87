/*
 * Binds a select-anime fragment layout whose root is a RelativeLayout. The root holds a
 * SwipeToLoadLayout with its refresh header, load-more footer and RecyclerView target, a title
 * text, a create-anime text, a background view and a divider line. inflate builds the root,
 * attaches it to a parent only on request, and hands it to bind. bind finds all eight children by
 * ID in a fixed order and throws with the resource name of the first missing one. On success every
 * field is non-null.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class SelectAnimeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View: any view type with this ID satisfies bind.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  /**
   * Also a plain View; bind checks only that a view with this ID is present, not its type.
   */
  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Declared as the library RecyclerView, so the layout may hold any RecyclerView subclass here.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvCreateAnime;

  @NonNull
  public final TextView tvSelectAnimeTitle;

  /**
   * Plain View; no type beyond View is expected from the layout.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTitleDividerLine;

  private SelectAnimeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvCreateAnime, @NonNull TextView tvSelectAnimeTitle,
      @NonNull View viewBg, @NonNull View viewTitleDividerLine) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvCreateAnime = tvCreateAnime;
    this.tvSelectAnimeTitle = tvSelectAnimeTitle;
    this.viewBg = viewBg;
    this.viewTitleDividerLine = viewTitleDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAnimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAnimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params without adding the root; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.video_fragment_select_anime, parent, false);
    // attachToParent true with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAnimeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the failing view. If only
    // tv_create_anime is missing, the four swipe views are found, the fifth lookup breaks, and the
    // message names R.id.tv_create_anime.
    missingId: {
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_create_anime;
      TextView tvCreateAnime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAnime == null) {
        break missingId;
      }

      id = R.id.tv_select_anime_title;
      TextView tvSelectAnimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAnimeTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_title_divider_line;
      View viewTitleDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDividerLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SelectAnimeFragmentBinding((RelativeLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvCreateAnime, tvSelectAnimeTitle,
          viewBg, viewTitleDividerLine);
    }
    // getResourceName turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
