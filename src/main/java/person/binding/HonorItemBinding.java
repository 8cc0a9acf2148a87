/*
 * Gives typed access to the views of one list item: a check box, a GuardGroupView, four text views
 * and a rank container inside a ConstraintLayout root. Either inflate method creates the item and
 * delegates to bind, and bind can also be called on an item root inflated elsewhere. bind checks
 * seven ids one after another and throws a NullPointerException naming the first absent id. So a
 * layout that lacks any of them never yields a binding with null fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class HonorItemBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final CheckBox checkBox;

  @NonNull public final GuardGroupView guardGroupView;

  @NonNull public final TextView itemNameText;

  @NonNull public final TextView nameText;

  /**
   * rankLayout and rankText are separate lookups, so the layout must keep both ids even if the
   * text sits inside the container.
   */
  @NonNull public final LinearLayout rankLayout;

  @NonNull public final TextView rankText;

  @NonNull public final TextView timeText;

  private HonorItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
      @NonNull GuardGroupView guardGroupView, @NonNull TextView itemNameText,
      @NonNull TextView nameText, @NonNull LinearLayout rankLayout, @NonNull TextView rankText,
      @NonNull TextView timeText) {
    this.root = root;
    this.checkBox = checkBox;
    this.guardGroupView = guardGroupView;
    this.itemNameText = itemNameText;
    this.nameText = nameText;
    this.rankLayout = rankLayout;
    this.rankText = rankText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root gets no parent layout params; pass the list as parent with
    // attachToParent false so the params match the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    // Order is checkbox, guard_group_view, item_name_tv, name_tv, rank_layout, rank_tv, time_tv;
    // with name_tv and time_tv both missing, the message reports name_tv.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException at this assignment rather than returning null.
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new HonorItemBinding((ConstraintLayout) rootView, checkBox, guardGroupView,
          itemNameText, nameText, rankLayout, rankText, timeText);
    }
    // Reached only after a break, with id holding the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
