/*
 * Binds a list-item layout whose root is a LinearLayout holding one ImageView and four TextView
 * children. inflate creates the layout and passes its root to bind, which resolves each child by
 * id. bind either returns an instance with all five set or throws naming the first id it could not
 * find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Unlike the ConstraintLayout-rooted bindings alongside it, its root and getRoot type is
 * LinearLayout.
 */
public final class TaskNewUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView expIncrease;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView taskBtn;

  @NonNull
  public final TextView title;

  private TaskNewUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView des,
      @NonNull TextView expIncrease, @NonNull ImageView icon, @NonNull TextView taskBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.expIncrease = expIncrease;
    this.icon = icon;
    this.taskBtn = taskBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root because attachToParent is passed as false; a true flag with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.task_new_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNewUserItemBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the failure branch can report it.
    int id;
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      // The field is expIncrease but the layout id is exp_increate; the id name is what the layout
      // must contain.
      id = R.id.exp_increate;
      TextView expIncrease = ViewBindings.findChildViewById(rootView, id);
      if (expIncrease == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.task_btn;
      TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the cast requires the bound root to be a
      // LinearLayout.
      return new TaskNewUserItemBinding((LinearLayout) rootView, des, expIncrease, icon, taskBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
