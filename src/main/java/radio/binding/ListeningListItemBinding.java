/*
 * Maps a list-row layout onto typed fields: an outer ConstraintLayout, five AppCompatImageViews
 * and two AppCompatTextViews. inflate creates the row from radio_layout_listening_list_item
 * without attaching it, adds it to a parent if requested, and passes it to bind. bind verifies the
 * seven child IDs in a fixed order and stops at the first one absent. The row root doubles as
 * contentLayout, so both names refer to one view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ListeningListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not looked up by ID. bind fills this field with the row root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivMusicDownloadStatus;

  @NonNull
  public final AppCompatImageView ivMusicIcon;

  @NonNull
  public final AppCompatImageView ivMusicStatus;

  @NonNull
  public final AppCompatImageView ivMusicUnlock;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvMusicName;

  private ListeningListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivMusicDownloadStatus, @NonNull AppCompatImageView ivMusicIcon,
      @NonNull AppCompatImageView ivMusicStatus, @NonNull AppCompatImageView ivMusicUnlock,
      @NonNull AppCompatTextView tvAlbumName, @NonNull AppCompatTextView tvMusicName) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.ivMore = ivMore;
    this.ivMusicDownloadStatus = ivMusicDownloadStatus;
    this.ivMusicIcon = ivMusicIcon;
    this.ivMusicStatus = ivMusicStatus;
    this.ivMusicUnlock = ivMusicUnlock;
    this.tvAlbumName = tvAlbumName;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListeningListItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException before any missing child could be reported.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // ivMore
    int idIvMore = R.id.iv_more;
    // The five image views are resolved first (iv_more, download status, icon, status, unlock),
    // then the two text views. If iv_music_icon and tv_album_name were both missing, the message
    // would name iv_music_icon.
    AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, idIvMore);
    if (ivMore == null) {
      // The resource name makes the failing ID readable. The message is the fixed prefix followed
      // by that name.
      String missingId = rootView.getResources().getResourceName(idIvMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ivMusicDownloadStatus
    int idIvMusicDownloadStatus = R.id.iv_music_download_status;
    AppCompatImageView ivMusicDownloadStatus = ViewBindings.findChildViewById(rootView, idIvMusicDownloadStatus);
    if (ivMusicDownloadStatus == null) {
      String missingId = rootView.getResources().getResourceName(idIvMusicDownloadStatus);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ivMusicIcon
    int idIvMusicIcon = R.id.iv_music_icon;
    AppCompatImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, idIvMusicIcon);
    if (ivMusicIcon == null) {
      String missingId = rootView.getResources().getResourceName(idIvMusicIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ivMusicStatus
    int idIvMusicStatus = R.id.iv_music_status;
    AppCompatImageView ivMusicStatus = ViewBindings.findChildViewById(rootView, idIvMusicStatus);
    if (ivMusicStatus == null) {
      String missingId = rootView.getResources().getResourceName(idIvMusicStatus);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ivMusicUnlock
    int idIvMusicUnlock = R.id.iv_music_unlock;
    AppCompatImageView ivMusicUnlock = ViewBindings.findChildViewById(rootView, idIvMusicUnlock);
    if (ivMusicUnlock == null) {
      String missingId = rootView.getResources().getResourceName(idIvMusicUnlock);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // tvAlbumName
    int idTvAlbumName = R.id.tv_album_name;
    AppCompatTextView tvAlbumName = ViewBindings.findChildViewById(rootView, idTvAlbumName);
    if (tvAlbumName == null) {
      String missingId = rootView.getResources().getResourceName(idTvAlbumName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // tvMusicName
    int idTvMusicName = R.id.tv_music_name;
    AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, idTvMusicName);
    if (tvMusicName == null) {
      String missingId = rootView.getResources().getResourceName(idTvMusicName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // contentLayout is passed twice, once as the private root and once as the public field, so
    // getRoot() and contentLayout always return the same instance.
    return new ListeningListItemBinding(contentLayout, contentLayout, ivMore, ivMusicDownloadStatus, ivMusicIcon, ivMusicStatus, ivMusicUnlock, tvAlbumName, tvMusicName);
  }

  @NonNull
  public static ListeningListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListeningListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row and makes it return the row itself,
    // which bind expects as its root. Adding the row to parent afterwards gives the same final
    // tree, while bind still receives the row and not parent.
    View view = inflater.inflate(R.layout.radio_layout_listening_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
