/*
 * Binds the video_fragment_playlist layout's ConstraintLayout root and five children (a TabLayout,
 * a ViewPager2, two AppCompatTextViews and a FolderTextView) to typed final fields. inflate builds
 * the tree detached, adds it to a parent on request, and hands it to bind. bind fetches each child
 * by id and only constructs the binding once all five are found, throwing otherwise. Nothing here
 * links the tabs to the pager; callers must do that.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrino.ui.view.FolderTextView;
import com.solrino.video.R;

public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout tabDrama;

  @NonNull
  public final AppCompatTextView tvDramaInfo;

  @NonNull
  public final FolderTextView tvDramaIntro;

  @NonNull
  public final AppCompatTextView tvDramaTitle;

  @NonNull
  public final ViewPager2 vpDrama;

  private FragmentPlaylistBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabDrama,
      @NonNull AppCompatTextView tvDramaInfo, @NonNull FolderTextView tvDramaIntro,
      @NonNull AppCompatTextView tvDramaTitle, @NonNull ViewPager2 vpDrama) {
    this.root = root;
    this.tabDrama = tabDrama;
    this.tvDramaInfo = tvDramaInfo;
    this.tvDramaIntro = tvDramaIntro;
    this.tvDramaTitle = tvDramaTitle;
    this.vpDrama = vpDrama;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, so bind always sees the layout's own
   * top view. A true attachToParent needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the constructor with id still set to the failing lookup, which the
    // code below turns into the message.
    missingId: {
      id = R.id.tab_drama;
      TabLayout tabDrama = ViewBindings.findChildViewById(rootView, id);
      if (tabDrama == null) {
        break missingId;
      }

      id = R.id.tv_drama_info;
      AppCompatTextView tvDramaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaInfo == null) {
        break missingId;
      }

      id = R.id.tv_drama_intro;
      // The local is declared as FolderTextView, so the view with id tv_drama_intro must be that
      // class or a subclass; a plain TextView there makes this assignment throw
      // ClassCastException.
      FolderTextView tvDramaIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaIntro == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      AppCompatTextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = R.id.vp_drama;
      ViewPager2 vpDrama = ViewBindings.findChildViewById(rootView, id);
      if (vpDrama == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentPlaylistBinding((ConstraintLayout) rootView, tabDrama, tvDramaInfo,
          tvDramaIntro, tvDramaTitle, vpDrama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
