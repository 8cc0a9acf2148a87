/*
 * Binds the help bubble layout to typed fields. inflate creates the view tree from
 * layout_bubble_backpack_gashpon_help and hands it to bind, which checks the one required child
 * and builds the holder. The root BubbleLayout is also exposed as bubleLayout, so only tv_content
 * is searched for. A failed search ends in a NullPointerException that names that id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.happybubble.BubbleLayout;
import com.solrino.room.R;

public final class BackpackGashponHelpBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubleLayout;

  @NonNull
  public final TextView tvContent;

  private BackpackGashponHelpBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubleLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bubleLayout = bubleLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackpackGashponHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackpackGashponHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent type without adding the view yet; the view is attached on the next lines, and only if
    // asked.
    View root = inflater.inflate(R.layout.layout_bubble_backpack_gashpon_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackpackGashponHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when tv_content is present.
      BubbleLayout bubleLayout = (BubbleLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BackpackGashponHelpBinding(bubleLayout, bubleLayout, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
