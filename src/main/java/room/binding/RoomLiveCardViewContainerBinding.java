/*
 * Wraps the live card container layout: a RelativeLayout root, a minimize icon, a LinearLayout and
 * two ViewStubs. inflate creates the tree, optionally attaches it, and hands the root to bind,
 * which looks up four children by id and throws on the first one missing. rootContainer and root
 * end up as the same object, so both the public field and getRoot reach the top view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * This class holds a reference to the {@code @layout/room_live_card_view_container} layout file.
 */
public final class RoomLiveCardViewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final LinearLayout llMixContainer;

  /**
   * The same instance as root, taken by casting rootView in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ViewStub vsQuestionRoot;

  @NonNull
  public final ViewStub vsVideoLayout;

  private RoomLiveCardViewContainerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivMinimize, @NonNull LinearLayout llMixContainer,
      @NonNull RelativeLayout rootContainer, @NonNull ViewStub vsQuestionRoot,
      @NonNull ViewStub vsVideoLayout) {
    this.root = root;
    this.ivMinimize = ivMinimize;
    this.llMixContainer = llMixContainer;
    this.rootContainer = rootContainer;
    this.vsQuestionRoot = vsQuestionRoot;
    this.vsVideoLayout = vsVideoLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomLiveCardViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLiveCardViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_live_card_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLiveCardViewContainerBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_minimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.ll_mix_container;
      LinearLayout llMixContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMixContainer == null) {
        break missingId;
      }

      // The root view itself is used here, because findChildViewById searches below rootView. No
      // id is checked for it, and a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.vs_question_root;
      // Both stubs must still be in the tree when bind runs; an already inflated ViewStub has left
      // the hierarchy and would not be found.
      ViewStub vsQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (vsQuestionRoot == null) {
        break missingId;
      }

      id = R.id.vs_video_layout;
      ViewStub vsVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoLayout == null) {
        break missingId;
      }

      return new RoomLiveCardViewContainerBinding((RelativeLayout) rootView, ivMinimize,
          llMixContainer, rootContainer, vsQuestionRoot, vsVideoLayout);
    }
    // The int id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
