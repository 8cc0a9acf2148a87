/*
 * Binds the radio_dialog_add_playlist layout to typed fields: the swipe-to-load container with its
 * refresh header and load-more footer, the RecyclerView target, two text views and an empty-state
 * ViewStub. The inflate overloads produce the root view and delegate to bind. bind resolves seven
 * children in a fixed order and stops at the first one that is absent. The resulting object is
 * immutable, and getRoot returns the ConstraintLayout root that callers put on screen.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class AddPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView addMusicTitleText;

  @NonNull
  public final TextView createMusicListenerText;

  /**
   * At bind time this is still a ViewStub. ViewStub.inflate later replaces the stub in the
   * hierarchy, so after that this reference no longer points at a displayed view.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private AddPlaylistDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView addMusicTitleText, @NonNull TextView createMusicListenerText,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.addMusicTitleText = addMusicTitleText;
    this.createMusicListenerText = createMusicListenerText;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so no container LayoutParams are applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means parent is only used for LayoutParams here; the addView below attaches
    // the view only when the caller asked for it.
    View root = inflater.inflate(R.layout.radio_dialog_add_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPlaylistDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. When a break fires, id therefore names the
    // view that was not found. For example, if swipe_target is missing after both headers were
    // found, the message reports swipe_target's resource name.
    missingId: {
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_music_title;
      TextView addMusicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addMusicTitleText == null) {
        break missingId;
      }

      id = R.id.tv_create_music_listener;
      TextView createMusicListenerText = ViewBindings.findChildViewById(rootView, id);
      if (createMusicListenerText == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type would throw ClassCastException
      // here rather than the missing-view error.
      return new AddPlaylistDialogBinding((ConstraintLayout) rootView, loadMoreFooter, refreshHeader,
          recyclerView, swipeToLoadLayout, addMusicTitleText, createMusicListenerText,
          emptyViewStub);
    }
    // getResourceName turns the integer id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
