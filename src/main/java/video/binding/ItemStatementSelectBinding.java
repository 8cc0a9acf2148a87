/*
 * Binds one row of a statement-selection list: a name text and a divider inside a LinearLayout
 * root. inflate creates the row and passes it to bind, which finds both children by ID and throws
 * on the first missing one.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * 声明选择列表项
 */
public final class ItemStatementSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statementNameText;

  @NonNull
  public final View dividerView;

  private ItemStatementSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statementNameText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.statementNameText = statementNameText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatementSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatementSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. A null parent with attachToParent set to true fails
    // at addView.
    View root = inflater.inflate(R.layout.video_item_statement_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatementSelectBinding bind(@NonNull View rootView) {
    int id;
    // If tv_statement_name is missing, the divider is never looked up, and the error names only
    // the name text's ID.
    missingId: {
      id = R.id.tv_statement_name;
      TextView statementNameText = ViewBindings.findChildViewById(rootView, id);
      if (statementNameText == null) {
        break missingId;
      }

      id = R.id.v_statement_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast happens after both lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new ItemStatementSelectBinding((LinearLayout) rootView, statementNameText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
