/*
 * Binds the task-progress detail screen, a LinearLayout holding a title bar, a KilaTabLayout, a
 * task name text and a ViewPager. inflate produces the tree and bind resolves the four children by
 * id. bind throws with the name of the first absent one, so either all the fields are set together
 * or no binding is made.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class GuardianTaskProcessDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.guard_task_title, not from an id that matches the field name.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ViewPager vpContainer;

  private GuardianTaskProcessDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull KilaTabLayout tabLayout, @NonNull TextView taskName,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.taskName = taskName;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianTaskProcessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianTaskProcessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; the attachToParent branch
    // adds it, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_guardian_task_process_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianTaskProcessDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters only for reporting: if tab_layout and vp_container are both absent, the
      // message names tab_layout because its check runs first.
      id = R.id.guard_task_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast sits after the lookups, so a wrong root type surfaces as ClassCastException only
      // when all four children exist.
      return new GuardianTaskProcessDetailBinding((LinearLayout) rootView, titleBar, tabLayout,
          taskName, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
