/*
 * Gives typed access to the views of item_offical_music_layout: a RelativeLayout root holding a
 * DownloadProgress, a plain View, an ImageView, a nested RelativeLayout and a TextView. inflate
 * builds the tree and hands it to bind. bind finds each child by id and then calls the private
 * constructor. A missing child ends in a NullPointerException naming its id instead of a partly
 * filled binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.progress.DownloadProgress;

public final class ItemOfficalMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DownloadProgress progressBar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View downloadMark;

  @NonNull
  public final ImageView remoteMusicIcon;

  /**
   * Looked up by its own id, separately from progressBar; bind does not check whether one contains
   * the other.
   */
  @NonNull
  public final RelativeLayout barProgressLayout;

  @NonNull
  public final TextView officalMusicName;

  private ItemOfficalMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull DownloadProgress progressBar, @NonNull View downloadMark,
      @NonNull ImageView remoteMusicIcon, @NonNull RelativeLayout barProgressLayout,
      @NonNull TextView officalMusicName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.downloadMark = downloadMark;
    this.remoteMusicIcon = remoteMusicIcon;
    this.barProgressLayout = barProgressLayout;
    this.officalMusicName = officalMusicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; it is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_offical_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficalMusicBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bar_progress;
      DownloadProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.download_mark;
      View downloadMark = ViewBindings.findChildViewById(rootView, id);
      if (downloadMark == null) {
        break missingId;
      }

      id = R.id.iv_remote_music;
      ImageView remoteMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteMusicIcon == null) {
        break missingId;
      }

      id = R.id.rl_bar_progress;
      RelativeLayout barProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (barProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_offical_music_name;
      TextView officalMusicName = ViewBindings.findChildViewById(rootView, id);
      if (officalMusicName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemOfficalMusicBinding((RelativeLayout) rootView, progressBar, downloadMark,
          remoteMusicIcon, barProgressLayout, officalMusicName);
    }
    // Runs only on the failure path, converting the id left in id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
