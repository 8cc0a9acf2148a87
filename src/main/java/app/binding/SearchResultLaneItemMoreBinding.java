/*
 * Binds the more entry of a search result lane: a LinearLayout root, exposed both as getRoot() and
 * as container, with an image child and a text child. inflate builds it detached, then optionally
 * adds it to parent. bind casts the root and then requires more_iv and more_tv.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchResultLaneItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView moreTv;

  private SearchResultLaneItemMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView moreIv, @NonNull TextView moreTv) {
    this.rootView = rootView;
    this.container = container;
    this.moreIv = moreIv;
    this.moreTv = moreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultLaneItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLaneItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result_lane_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultLaneItemMoreBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are missing. Every break comes after an assignment
      // to id, so id is set whenever the code after the block reads it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      return new SearchResultLaneItemMoreBinding((LinearLayout) rootView, container, moreIv,
          moreTv);
    }
    // If more_iv is found but more_tv is not, id holds R.id.more_tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
