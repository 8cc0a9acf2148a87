/*
 * Wraps a SwipeToLoadLayout with a refresh header, a load-more footer and a RecyclerView target in
 * a typed binding. The root is itself the swipe layout, so bind casts it once and then finds the
 * three children by id, reporting the first one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class UploadVideoPiaBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout root;

  /**
   * Same object as root, exposed publicly since root is private and getRoot is the only other way
   * to reach it.
   */
  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  /**
   * Typed as plain View, so any view class in the layout is accepted for swipe_load_more_footer.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  /**
   * Must be a RecyclerView or subclass; another class at swipe_target makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView targetList;

  private UploadVideoPiaBinding(@NonNull SwipeToLoadLayout root,
      @NonNull SwipeToLoadLayout swipeLayout, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull RecyclerView targetList) {
    this.root = root;
    this.swipeLayout = swipeLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.targetList = targetList;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadVideoPiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadVideoPiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_video_my_piavideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadVideoPiaBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before any lookup and before id is
      // first assigned.
      SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) rootView;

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
      RecyclerView targetList = ViewBindings.findChildViewById(rootView, id);
      if (targetList == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, so root and swipeLayout end up the
      // same reference.
      return new UploadVideoPiaBinding((SwipeToLoadLayout) rootView, swipeLayout, loadMoreFooter,
          refreshHeader, targetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
