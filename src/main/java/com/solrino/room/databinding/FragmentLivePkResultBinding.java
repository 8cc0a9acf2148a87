/*
 * Binds the fragment_live_pk_result layout, a ConstraintLayout root with a title TextView and a
 * FrameLayout container. Both inflate overloads produce the root and pass it to bind, which
 * resolves the two children by id, title first. It returns a new binding only when both are found;
 * otherwise it throws a NullPointerException naming the id that failed.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentLivePkResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id live_pk_gift_rank_result_title.
   */
  @NonNull
  public final TextView liveGiftRankResultTitle;

  /**
   * Typed as FrameLayout, so the view with id live_pk_result_container must be a FrameLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout livePkResultContainer;

  private FragmentLivePkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveGiftRankResultTitle, @NonNull FrameLayout livePkResultContainer) {
    this.rootView = rootView;
    this.liveGiftRankResultTitle = liveGiftRankResultTitle;
    this.livePkResultContainer = livePkResultContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the new root rather than the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_live_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_pk_gift_rank_result_title;
      TextView liveGiftRankResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftRankResultTitle == null) {
        break missingId;
      }

      id = R.id.live_pk_result_container;
      FrameLayout livePkResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePkResultContainer == null) {
        break missingId;
      }

      return new FragmentLivePkResultBinding((ConstraintLayout) rootView, liveGiftRankResultTitle,
          livePkResultContainer);
    }
    // Converts the failing numeric id to its resource name so the exception message shows which of
    // the two views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
