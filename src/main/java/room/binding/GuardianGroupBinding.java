/*
 * Binds the activity_guardian_group layout: a RelativeLayout root holding a TitleBar, a ViewStub,
 * a LinearLayout and a FrameLayout. inflate creates the view tree and hands it to bind. bind
 * resolves the four children in a fixed order and throws on the first one that is absent, naming
 * its resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class GuardianGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub emptyViewForAll;

  @NonNull
  public final TitleBar guardGroupTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout rl;

  private GuardianGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyViewForAll, @NonNull TitleBar guardGroupTitle,
      @NonNull LinearLayout llContainer, @NonNull FrameLayout rl) {
    this.rootView = rootView;
    this.emptyViewForAll = emptyViewForAll;
    this.guardGroupTitle = guardGroupTitle;
    this.llContainer = llContainer;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guardian_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path with id still set to the
    // resource that was missing; for example, if ll_container is absent, the stub and the title
    // bar have already been found and the message names ll_container.
    missingId: {
      id = R.id.empty_view_for_all;
      ViewStub emptyViewForAll = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewForAll == null) {
        break missingId;
      }

      id = R.id.guard_group_title;
      TitleBar guardGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupTitle == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl;
      FrameLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      return new GuardianGroupBinding((RelativeLayout) rootView, emptyViewForAll, guardGroupTitle,
          llContainer, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
