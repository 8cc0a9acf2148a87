/*
 * Binds the fragment_live_pk_my_gift_rank layout, exposing its FrameLayout container, a Button and
 * a TextView as final fields. inflate builds the tree and hands the root to bind. bind requires
 * all three children and a ConstraintLayout root, and throws a NullPointerException naming the
 * first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentLivePkMyGiftRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout liveRankContainer;

  @NonNull
  public final Button rankSupportButton;

  @NonNull
  public final TextView copyWritingText;

  /**
   * A swapped pair of arguments in bind's call fails to compile here. Note, though, that a Button
   * would also be accepted where the TextView is expected, since Button extends TextView.
   */
  private FragmentLivePkMyGiftRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout liveRankContainer, @NonNull Button rankSupportButton,
      @NonNull TextView copyWritingText) {
    this.rootView = rootView;
    this.liveRankContainer = liveRankContainer;
    this.rankSupportButton = rankSupportButton;
    this.copyWritingText = copyWritingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_pk_my_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the error path reports the lookup that failed.
      id = R.id.live_pk_my_gift_rank_container;
      FrameLayout liveRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRankContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_rank_support;
      Button rankSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (rankSupportButton == null) {
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView copyWritingText = ViewBindings.findChildViewById(rootView, id);
      if (copyWritingText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentLivePkMyGiftRankBinding((ConstraintLayout) rootView, liveRankContainer,
          rankSupportButton, copyWritingText);
    }
    // For example, with only tv_copy_writing missing, the first two lookups pass and the message
    // ends with the resource name of tv_copy_writing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
