/*
 * Turns the audience panel layout resource into one object that holds typed references to its root
 * and five child views. Both inflate overloads build the view tree and pass its root to bind, and
 * bind is also public for a tree the caller already has, so every path shares one set of lookup
 * rules. A missing id ends construction with an exception, so a binding that is returned has every
 * field set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class AudiencePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout refreshFrame;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  /**
   * Private so that bind is the only way to get an instance, and bind calls it only after each
   * lookup has passed its null check.
   */
  private AudiencePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout refreshFrame, @NonNull ImageView moreImage,
      @NonNull ImageView refreshImage, @NonNull FrameLayout mainContainer,
      @NonNull KilaTabLayout tabLayout) {
    this.rootView = rootView;
    this.refreshFrame = refreshFrame;
    this.moreImage = moreImage;
    this.refreshImage = refreshImage;
    this.mainContainer = mainContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiencePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes have nothing to resolve against, and the
    // root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiencePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach still lets it build the root's
    // layout params from parent; the add happens just below and only on request, and then parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.live_dialog_audience_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiencePanelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      id = R.id.fl_refresh;
      FrameLayout refreshFrame = ViewBindings.findChildViewById(rootView, id);
      if (refreshFrame == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast runs only once all five lookups have succeeded, and it assumes the root is a
      // ConstraintLayout; a root of any other class fails here with ClassCastException.
      return new AudiencePanelBinding((ConstraintLayout) rootView, refreshFrame, moreImage,
          refreshImage, mainContainer, tabLayout);
    }
    // For example, if fl_refresh is found but iv_more is not, the block is left with id still set
    // to R.id.iv_more, so the message names iv_more; only the first missing view in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
