/*
 * Binds the cached bubble layout: a FrameLayout root holding four bubble images, a header image,
 * two RelativeLayout containers and a content text. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It either returns a binding holding every view or
 * throws, naming the first id it could not find. Callers then reach the child views through public
 * final fields, which never change after construction.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DmCacheBubbleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same FrameLayout that was passed
   * to bind.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView bubbleFour;

  @NonNull
  public final ImageView bubbleOne;

  @NonNull
  public final ImageView bubbleThree;

  @NonNull
  public final ImageView bubbleTwo;

  @NonNull
  public final ImageView dmHeader;

  @NonNull
  public final RelativeLayout dmItemContainer;

  @NonNull
  public final RelativeLayout bubbleContainer;

  @NonNull
  public final TextView dmContentText;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling it.
   */
  private DmCacheBubbleBinding(@NonNull FrameLayout root, @NonNull ImageView bubbleFour,
      @NonNull ImageView bubbleOne, @NonNull ImageView bubbleThree, @NonNull ImageView bubbleTwo,
      @NonNull ImageView dmHeader, @NonNull RelativeLayout dmItemContainer,
      @NonNull RelativeLayout bubbleContainer, @NonNull TextView dmContentText) {
    this.root = root;
    this.bubbleFour = bubbleFour;
    this.bubbleOne = bubbleOne;
    this.bubbleThree = bubbleThree;
    this.bubbleTwo = bubbleTwo;
    this.dmHeader = dmHeader;
    this.dmItemContainer = dmItemContainer;
    this.bubbleContainer = bubbleContainer;
    this.dmContentText = dmContentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DmCacheBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmCacheBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // below works on the right view tree.
    View root = inflater.inflate(R.layout.radio_layout_dm_cache_bubble, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmCacheBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bubble_four;
      // findChildViewById searches below the root, not the root itself; a view of another class
      // under this id makes the cast throw ClassCastException instead of taking the missing-id
      // exit.
      ImageView bubbleFour = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bubbleFour == null) {
        break missingId;
      }

      id = R.id.iv_bubble_one;
      ImageView bubbleOne = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bubbleOne == null) {
        break missingId;
      }

      // If only iv_bubble_three is absent, the two lookups above succeed, this one returns null,
      // id stays at R.id.iv_bubble_three and the later ids are never searched.
      id = R.id.iv_bubble_three;
      ImageView bubbleThree = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bubbleThree == null) {
        break missingId;
      }

      id = R.id.iv_bubble_two;
      ImageView bubbleTwo = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (bubbleTwo == null) {
        break missingId;
      }

      id = R.id.iv_dm_header;
      ImageView dmHeader = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (dmHeader == null) {
        break missingId;
      }

      id = R.id.radio_dm_item_container;
      RelativeLayout dmItemContainer = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
      if (dmItemContainer == null) {
        break missingId;
      }

      id = R.id.rl_bubble_container;
      RelativeLayout bubbleContainer = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.tv_dm_content;
      TextView dmContentText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (dmContentText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new DmCacheBubbleBinding((FrameLayout) rootView, bubbleFour, bubbleOne, bubbleThree,
          bubbleTwo, dmHeader, dmItemContainer, bubbleContainer, dmContentText);
    }
    // Resolves the stored numeric id to its full "package:type/entry" resource name, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
