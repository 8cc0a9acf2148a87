/*
 * Binds an activity layout whose LinearLayout root holds a title layout, a frame container and a
 * bottom edit bar of project-specific view types. bind looks up three of the children by ID and
 * takes the fourth field, container, from the root itself, so container and getRoot() return the
 * same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;

public final class PersonalDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout downContainer;

  /**
   * Same instance as rootView; it is not found by ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NReferBottomBarView editGroup;

  @NonNull
  public final NReferTitleLayout referTitleLayout;

  private PersonalDownBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout downContainer, @NonNull LinearLayout container,
      @NonNull NReferBottomBarView editGroup, @NonNull NReferTitleLayout referTitleLayout) {
    this.rootView = rootView;
    this.downContainer = downContainer;
    this.container = container;
    this.editGroup = editGroup;
    this.referTitleLayout = referTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_down_container;
      FrameLayout downContainer = ViewBindings.findChildViewById(rootView, id);
      if (downContainer == null) {
        break missingId;
      }

      // No ID is set before this step because the root is cast rather than searched for. A root of
      // another type fails with ClassCastException, not with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_edit_group;
      // Looked up under ll_edit_group but typed as NReferBottomBarView, so the XML view with this
      // ID must be that class or a subclass for the assignment to succeed.
      NReferBottomBarView editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.refer_title_layout;
      NReferTitleLayout referTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (referTitleLayout == null) {
        break missingId;
      }

      return new PersonalDownBinding((LinearLayout) rootView, downContainer, container, editGroup,
          referTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
