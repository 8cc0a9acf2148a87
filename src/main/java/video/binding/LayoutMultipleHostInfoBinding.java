/*
 * Binds a host-info block with a LinearLayout root that holds a user-info container, a
 * RecyclerView for anchors and an author nickname text. inflate creates it and passes the root to
 * bind. bind resolves the three children by ID in order and throws naming the first one that is
 * missing. The RecyclerView is returned without an adapter or layout manager, which the caller
 * must set.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class LayoutMultipleHostInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgUserInfo;

  @NonNull
  public final RecyclerView anchorsRecyclerView;

  @NonNull
  public final TextView authorNicknameText;

  private LayoutMultipleHostInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgUserInfo, @NonNull RecyclerView anchorsRecyclerView,
      @NonNull TextView authorNicknameText) {
    this.rootView = rootView;
    this.bgUserInfo = bgUserInfo;
    this.anchorsRecyclerView = anchorsRecyclerView;
    this.authorNicknameText = authorNicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleHostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultipleHostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params without attaching
    // it. Attaching happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.video_layout_multiple_host_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultipleHostInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup. If rv_anchors is absent, for example, the break leaves
    // id set to it, and the nickname text is never searched.
    missingId: {
      id = R.id.bg_user_info;
      LinearLayout bgUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (bgUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_anchors;
      RecyclerView anchorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (anchorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_author_nickname;
      TextView authorNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNicknameText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs after the child lookups. A root of another type
      // throws ClassCastException rather than the missing-view error.
      return new LayoutMultipleHostInfoBinding((LinearLayout) rootView, bgUserInfo,
          anchorsRecyclerView, authorNicknameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
