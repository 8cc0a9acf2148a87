/*
 * Wraps the item_flow_group_tag layout, whose root is itself the tag's TextView, so binding needs
 * no child lookup by ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class FlowGroupTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private FlowGroupTagItemBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowGroupTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowGroupTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false leaves parent as a layout-params source only; when attachToParent is
    // true parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_flow_group_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowGroupTagItemBinding bind(@NonNull View rootView) {
    // A null view fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagText and the root are the same TextView object, so text set through either field changes
    // the one view. A root of any other type fails this cast.
    TextView tagText = (TextView) rootView;

    return new FlowGroupTagItemBinding((TextView) rootView, tagText);
  }
}
