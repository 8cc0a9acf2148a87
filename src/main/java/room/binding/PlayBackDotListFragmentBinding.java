/*
 * Binds fragment_play_back_dot_list: a RelativeLayout root containing a SwipeToLoadLayout with a
 * refresh header, a ListView target and a load-more footer, plus a TextView. Inflation builds a
 * detached tree, optionally adds it to a parent, then calls bind. bind finds all five views or
 * throws a NullPointerException naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class PlayBackDotListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under swipe_load_more_footer; the same
   * holds for refreshHeader.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView dotNumDesc;

  private PlayBackDotListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader, @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView dotNumDesc) {
    this.rootView = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.dotNumDesc = dotNumDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackDotListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackDotListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_back_dot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackDotListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      // Lookups run in declaration order, footer first. If both swipe_load_more_footer and
      // swipe_target are missing, the message names the footer.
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
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      // This id is the camel-case swipeToLoadLayout, unlike the underscore ids around it, so the
      // layout must keep that exact name.
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_dot_num_des;
      TextView dotNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (dotNumDesc == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup passes, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new PlayBackDotListFragmentBinding((RelativeLayout) rootView, loadMoreFooter,
          refreshHeader, swipeTarget, swipeToLoadLayout, dotNumDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
