/*
 * Wraps the layout_upgrade_task_progress layout, whose RelativeLayout root holds a gift-pack
 * LinearLayout and a ProgressBar. inflate creates the root detached, optionally adds it to the
 * parent, and then calls bind. bind looks up the two children by id and throws with the resource
 * name of the first one missing. The container field reuses the root rather than a looked-up
 * child.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutUpgradeTaskProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout giftPackContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout container;

  private LayoutUpgradeTaskProgressBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout giftPackContainer, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.giftPackContainer = giftPackContainer;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the addView below is the only attach. A null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_upgrade_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeTaskProgressBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_gift_pack_container;
      LinearLayout giftPackContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftPackContainer == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the others, so it is referenced as R.id.progressBar.
      // Renaming it in the layout makes this line fail to compile.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the container is rootView itself. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new LayoutUpgradeTaskProgressBinding((RelativeLayout) rootView, giftPackContainer,
          progressBar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
