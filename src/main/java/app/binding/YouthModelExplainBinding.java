/*
 * Binds the item_youth_model_explain layout: a ConstraintLayout root holding a LinearLayout
 * container, an icon, a text and a divider view. inflate creates the view and calls bind, which
 * looks up the four children by id in order. It either returns a binding with every field set or
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class YouthModelExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout explainContainer;

  @NonNull
  public final ImageView explainIcon;

  @NonNull
  public final TextView explainText;

  /**
   * Typed as plain View, so any view type carrying the id v_line satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  private YouthModelExplainBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout explainContainer, @NonNull ImageView explainIcon,
      @NonNull TextView explainText, @NonNull View dividerLine) {
    this.root = root;
    this.explainContainer = explainContainer;
    this.explainIcon = explainIcon;
    this.explainText = explainText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Detached inflation: no parent and no attach.
   */
  @NonNull
  public static YouthModelExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthModelExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, layout params come from it, while attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.item_youth_model_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthModelExplainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // A null from any lookup exits the block early, so later ids are never searched once one is
      // missing.
      id = R.id.explain_item_container;
      LinearLayout explainContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainContainer == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView explainIcon = ViewBindings.findChildViewById(rootView, id);
      if (explainIcon == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new YouthModelExplainBinding((ConstraintLayout) rootView, explainContainer,
          explainIcon, explainText, dividerLine);
    }
    // getResourceName converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
