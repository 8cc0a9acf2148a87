/*
 * Binds room_level_two_mix_container, whose views are inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view from the layout. No overload
 * inflates without a parent: inflate rejects a null parent, inflates with attachment and binds
 * against the parent. bind checks five ids in order and throws a NullPointerException naming the
 * first missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LinearLayoutMixLevelTwo;
import com.solrino.room.view.LiveMiniCardView;

public final class LevelTwoMixContainerBinding implements ViewBinding {
  /**
   * Typed as a plain View because, after inflate, it is the caller's parent and its concrete class
   * is not fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPkContainer;

  @NonNull
  public final LinearLayoutMixLevelTwo llRootLevelTwo;

  @NonNull
  public final LinearLayout llVoiceConnectContainer;

  @NonNull
  public final LiveMiniCardView viewMiniCard;

  @NonNull
  public final ViewStub vsCardRoot;

  private LevelTwoMixContainerBinding(@NonNull View rootView, @NonNull FrameLayout flPkContainer,
      @NonNull LinearLayoutMixLevelTwo llRootLevelTwo,
      @NonNull LinearLayout llVoiceConnectContainer, @NonNull LiveMiniCardView viewMiniCard,
      @NonNull ViewStub vsCardRoot) {
    this.rootView = rootView;
    this.flPkContainer = flPkContainer;
    this.llRootLevelTwo = llRootLevelTwo;
    this.llVoiceConnectContainer = llVoiceConnectContainer;
    this.viewMiniCard = viewMiniCard;
    this.vsCardRoot = vsCardRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelTwoMixContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent. Its result is discarded because
    // bind works from parent.
    inflater.inflate(R.layout.room_level_two_mix_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LevelTwoMixContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_pk_container;
      FrameLayout flPkContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPkContainer == null) {
        break missingId;
      }

      id = R.id.ll_root_level_two;
      LinearLayoutMixLevelTwo llRootLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (llRootLevelTwo == null) {
        break missingId;
      }

      id = R.id.ll_voice_connect_container;
      LinearLayout llVoiceConnectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceConnectContainer == null) {
        break missingId;
      }

      id = R.id.view_mini_card;
      LiveMiniCardView viewMiniCard = ViewBindings.findChildViewById(rootView, id);
      if (viewMiniCard == null) {
        break missingId;
      }

      id = R.id.vs_card_root;
      ViewStub vsCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (vsCardRoot == null) {
        break missingId;
      }

      // rootView goes in uncast, so any view class is accepted as the root here.
      return new LevelTwoMixContainerBinding(rootView, flPkContainer, llRootLevelTwo,
          llVoiceConnectContainer, viewMiniCard, vsCardRoot);
    }
    // If view_mini_card is absent while the three earlier views exist, id still holds
    // view_mini_card here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
