/*
 * Holds a video card item built on a RelativeLayout root: a cover container with its image, play
 * and more-actions icons, and labels for the introduction, play count and rank. Both inflate
 * overloads produce the view tree and call bind. bind resolves the seven children in the order the
 * fields are declared and calls the private constructor only after every lookup succeeds. The
 * first absent id aborts with a NullPointerException, so all public fields of a returned binding
 * are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.round.RCFrameLayout;
import com.solrino.video.R;

public final class ItemAnimeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up before the cover image, so a layout missing both reports this id.
   */
  @NonNull
  public final RCFrameLayout coverLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView operateMoreIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView rankText;

  /**
   * Private so a binding exists only once bind has found every view.
   */
  private ItemAnimeVideoBinding(@NonNull RelativeLayout root,
      @NonNull RCFrameLayout coverLayout, @NonNull ImageView coverImage,
      @NonNull ImageView operateMoreIcon, @NonNull ImageView playIcon,
      @NonNull TextView introduceText, @NonNull TextView playCountText,
      @NonNull TextView rankText) {
    this.root = root;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.operateMoreIcon = operateMoreIcon;
    this.playIcon = playIcon;
    this.introduceText = introduceText;
    this.playCountText = playCountText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnimeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it directly; the
   * inflate call itself never attaches.
   */
  @NonNull
  public static ItemAnimeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_anime_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_cover_layout;
      RCFrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      // The simple player binding looks up the same id name as a BlackFeedImageView; here the view
      // only has to be an ImageView.
      id = R.id.iv_video_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_video_operate_more;
      ImageView operateMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateMoreIcon == null) {
        break missingId;
      }

      // Assigning the generic lookup result to an ImageView inserts a cast, so a view of another
      // class here throws ClassCastException instead of failing the null check.
      id = R.id.iv_video_play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_video_introduce;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.tv_video_play_count;
      TextView playCountText = ViewBindings.findChildViewById(rootView, id);
      if (playCountText == null) {
        break missingId;
      }

      id = R.id.tv_video_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // Example: a layout lacking only tv_video_play_count passes the first five checks, breaks at
      // the sixth, and never reaches this line.
      return new ItemAnimeVideoBinding((RelativeLayout) rootView, coverLayout, coverImage,
          operateMoreIcon, playIcon, introduceText, playCountText, rankText);
    }
    // id is always assigned here, because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
