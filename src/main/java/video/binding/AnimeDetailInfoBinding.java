/*
 * Holds typed references to a detail-info layout whose root is a LinearLayout with two required
 * descendants: an AnimeDetailInfoLayout and a UserInfoCombineLayout. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves the two descendants and then either builds the
 * binding or throws with the name of the absent ID. getRoot returns the same root view that bind
 * received.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.video.R;
import com.solrino.video.anime.view.AnimeDetailInfoLayout;

public final class AnimeDetailInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AnimeDetailInfoLayout animeDetailInfo;

  @NonNull
  public final UserInfoCombineLayout authorInfo;

  private AnimeDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AnimeDetailInfoLayout animeDetailInfo,
      @NonNull UserInfoCombineLayout authorInfo) {
    this.root = rootView;
    this.animeDetailInfo = animeDetailInfo;
    this.authorInfo = authorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnimeDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimeDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it can still derive layout
    // params from that parent. Adding the view is a separate step and happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_layout_anime_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimeDetailInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block before the constructor is reached, so id
    // still holds the ID that was being searched.
    missingId: {
      id = R.id.animeDetailInfoHead;
      AnimeDetailInfoLayout animeDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (animeDetailInfo == null) {
        break missingId;
      }

      id = R.id.author_info_layout;
      UserInfoCombineLayout authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here instead of the missing-view exception.
      return new AnimeDetailInfoBinding((LinearLayout) rootView, animeDetailInfo, authorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
