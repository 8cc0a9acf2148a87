/*
 * Wraps a layout that has a ConstraintLayout root holding a guideline, two images and a text.
 * inflate builds the tree and hands it to bind. bind resolves the four children by id in a fixed
 * order and passes them, with the root, to the private constructor. The first id not found stops
 * the lookups and is reported in a NullPointerException, so no partly filled binding is ever
 * returned.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RecommendFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing itself.
   * bind still requires it, like the visible children.
   */
  @NonNull
  public final Guideline functionGuideline;

  @NonNull
  public final ImageView functionImage;

  @NonNull
  public final ImageView functionIcon;

  @NonNull
  public final TextView functionText;

  private RecommendFunctionBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline functionGuideline, @NonNull ImageView functionImage,
      @NonNull ImageView functionIcon, @NonNull TextView functionText) {
    this.root = root;
    this.functionGuideline = functionGuideline;
    this.functionImage = functionImage;
    this.functionIcon = functionIcon;
    this.functionText = functionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply layout params. The manual add below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_recommend_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break id names the failing view. For instance,
    // id is iv_function_icon when the guideline and iv_function were found but the icon was not.
    missingId: {
      id = R.id.guide_line_function;
      Guideline functionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (functionGuideline == null) {
        break missingId;
      }

      id = R.id.iv_function;
      ImageView functionImage = ViewBindings.findChildViewById(rootView, id);
      if (functionImage == null) {
        break missingId;
      }

      id = R.id.iv_function_icon;
      ImageView functionIcon = ViewBindings.findChildViewById(rootView, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView functionText = ViewBindings.findChildViewById(rootView, id);
      if (functionText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed.
      return new RecommendFunctionBinding((ConstraintLayout) rootView, functionGuideline,
          functionImage, functionIcon, functionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
