/*
 * Holds typed references to a screen made of a title bar, a swipe-to-load container with its
 * header, list and footer, and a bottom bar with two import labels. The inflate overloads create
 * the layout and pass its root to bind. bind resolves all eight child views by ID and either
 * returns a filled holder or throws an exception naming the first view it could not find. Every
 * field is final and is set once in the private constructor, so a binding can only be obtained
 * through inflate or bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * A view binding class for the layout fragment_bgmusic_add_layout.xml
 *
 */
public final class FragmentBgmusicAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as a plain View, so callers must cast it to use any widget-specific methods.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView importFromComputer;

  @NonNull
  public final TextView importFromDocument;

  private FragmentBgmusicAddBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull ListView listView, @NonNull SwipeToLoadLayout swipeLayout,
      @NonNull TitleBar titleBar, @NonNull TextView importFromComputer,
      @NonNull TextView importFromDocument) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.listView = listView;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.importFromComputer = importFromComputer;
    this.importFromDocument = importFromDocument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBgmusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so layout parameters declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent while the
    // new view stays detached until the addView below.
    View root = inflater.inflate(R.layout.fragment_bgmusic_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmusicAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, so when several views are absent the exception names only
    // the first one, starting with ll_bottom.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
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
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The swipe container is resolved against rootView just like its header, target and footer.
      // None of them is looked up through swipeLayout.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_import_music_from_computer;
      TextView importFromComputer = ViewBindings.findChildViewById(rootView, id);
      if (importFromComputer == null) {
        break missingId;
      }

      id = R.id.tv_import_music_from_document;
      TextView importFromDocument = ViewBindings.findChildViewById(rootView, id);
      if (importFromDocument == null) {
        break missingId;
      }

      return new FragmentBgmusicAddBinding((RelativeLayout) rootView, bottomLayout, loadMoreFooter,
          refreshHeader, listView, swipeLayout, titleBar, importFromComputer, importFromDocument);
    }
    // Converts the failing numeric ID into its resource name in package:type/entry form, ending in
    // id/tb_bar for example, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
