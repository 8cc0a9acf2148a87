/*
 * Gives typed access to a PK result layout made of a title TextView and a FrameLayout container.
 * The container receives the result content chosen elsewhere. inflate builds
 * R.layout.fragment_live_pk_result and routes the root through bind. bind checks both children in
 * order and returns a binding only when both exist, so neither public field is ever null.
 */
package room.binding;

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

  @NonNull
  public final TextView livePkGiftRankResultTitle;

  @NonNull
  public final FrameLayout livePkResultContainer;

  private FragmentLivePkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView livePkGiftRankResultTitle,
      @NonNull FrameLayout livePkResultContainer) {
    this.rootView = rootView;
    this.livePkGiftRankResultTitle = livePkGiftRankResultTitle;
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
    // The root is never attached during inflation; parent only supplies layout params.
    // attachToParent true then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_live_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is title, then container. For example, if only the container is absent, id is
    // R.id.live_pk_result_container when the block is left, and that name appears in the
    // exception.
    missingId: {
      id = R.id.live_pk_gift_rank_result_title;
      TextView livePkGiftRankResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankResultTitle == null) {
        break missingId;
      }

      id = R.id.live_pk_result_container;
      FrameLayout livePkResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePkResultContainer == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root.
      return new FragmentLivePkResultBinding((ConstraintLayout) rootView,
          livePkGiftRankResultTitle, livePkResultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException whose message carries the resource name of the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
