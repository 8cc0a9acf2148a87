/*
 * Binds a FrameLayout root holding three ad container views of types AdContainerLevelOne,
 * AdContainerLevelTwo and AdContainerLevelThree. bind() looks them up in the order one, three,
 * two, and that order decides which ID is reported when more than one is missing. It constructs
 * the binding only after all three are found. inflate() creates the layout and hands its root to
 * bind().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdContainerLevelOne;
import com.solrino.collect.ad.view.AdContainerLevelThree;
import com.solrino.collect.ad.view.AdContainerLevelTwo;

/**
 * Binding class for the fragment_ad view.
 */
public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AdContainerLevelOne levelOneContainer;

  /**
   * Fields, constructor parameters and lookups all use the order one, three, two, not numeric
   * order.
   */
  @NonNull
  public final AdContainerLevelThree levelThreeContainer;

  @NonNull
  public final AdContainerLevelTwo levelTwoContainer;

  private FragmentAdBinding(@NonNull FrameLayout root,
      @NonNull AdContainerLevelOne levelOneContainer,
      @NonNull AdContainerLevelThree levelThreeContainer,
      @NonNull AdContainerLevelTwo levelTwoContainer) {
    this.root = root;
    this.levelOneContainer = levelOneContainer;
    this.levelThreeContainer = levelThreeContainer;
    this.levelTwoContainer = levelTwoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container_level_one;
      // The generic lookup casts to the declared container type at this assignment, so a view of
      // another class under this ID throws ClassCastException.
      AdContainerLevelOne levelOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelOneContainer == null) {
        break missingId;
      }

      // Example: if both ad_container_level_three and ad_container_level_two are absent, this
      // check breaks first, so only the level three ID appears in the message.
      id = R.id.ad_container_level_three;
      AdContainerLevelThree levelThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelThreeContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_level_two;
      AdContainerLevelTwo levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelTwoContainer == null) {
        break missingId;
      }

      // The three containers have distinct types, so passing them in the wrong order would not
      // compile.
      return new FragmentAdBinding((FrameLayout) rootView, levelOneContainer, levelThreeContainer,
          levelTwoContainer);
    }
    // Reached only after a break. It turns the ID of the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and attachment is done separately by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
