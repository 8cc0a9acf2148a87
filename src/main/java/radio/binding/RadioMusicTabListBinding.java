/*
 * Binds the recommend music tab list screen: a SwipeToLoadLayout with a refresh header, a
 * load-more footer and a target RecyclerView, plus a ViewStub for the empty state, all under a
 * FrameLayout. bind resolves the five ids in alphabetical id order. It then hands them to a
 * constructor whose parameter order differs from that lookup, so added views must be matched by
 * name, not position. A missing view stops the lookup at its id and throws.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioMusicTabListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * emptyStub is a ViewStub, so the empty view itself is built only when the stub is inflated.
   */
  @NonNull
  public final ViewStub emptyStub;

  /**
   * loadMoreFooter and refreshHeader are held as plain View; bind checks only that they exist, not
   * their class.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RecyclerView targetList;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private RadioMusicTabListBinding(@NonNull FrameLayout root, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull RecyclerView targetList,
      @NonNull SwipeToLoadLayout swipeLayout, @NonNull ViewStub emptyStub) {
    this.root = root;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.targetList = targetList;
    this.swipeLayout = swipeLayout;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioMusicTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioMusicTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_fragment_recommend_music_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioMusicTabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      // findChildViewById searches below each direct child of rootView, so the header, footer and
      // target list are found even when they are nested inside the swipe layout.
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView targetList = ViewBindings.findChildViewById(rootView, id);
      if (targetList == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // Arguments follow the constructor's order (footer, header, list, swipe layout, stub), not
      // field declaration order, so emptyStub comes last here.
      return new RadioMusicTabListBinding((FrameLayout) rootView, loadMoreFooter, refreshHeader,
          targetList, swipeLayout, emptyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
