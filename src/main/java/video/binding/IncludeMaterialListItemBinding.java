/*
 * Binds one material list row: a cover image inside its own container, a dubbing head-count text,
 * a divider, the material's name and provider texts, and a dubbing text. inflate creates the row
 * and passes its RelativeLayout root to bind. bind resolves all seven children by ID and throws on
 * the first missing one, so a returned binding never holds a null view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class IncludeMaterialListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final TextView dubbingHumanNumText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView materialNameText;

  @NonNull
  public final TextView materialProviderText;

  @NonNull
  public final TextView dubbingText;

  private IncludeMaterialListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull RelativeLayout coverContainer,
      @NonNull TextView dubbingHumanNumText, @NonNull View dividerView,
      @NonNull TextView materialNameText, @NonNull TextView materialProviderText,
      @NonNull TextView dubbingText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverContainer = coverContainer;
    this.dubbingHumanNumText = dubbingHumanNumText;
    this.dividerView = dividerView;
    this.materialNameText = materialNameText;
    this.materialProviderText = materialProviderText;
    this.dubbingText = dubbingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMaterialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, which matters for rows placed in a list. When
    // attachToParent is false, the list or caller attaches the row, and a null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.video_include_material_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMaterialListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one. A break therefore leaves
    // id set to the first absent view, and later views are not searched.
    missingId: {
      id = R.id.cover_iv;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_rl;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.dubbing_human_num;
      TextView dubbingHumanNumText = ViewBindings.findChildViewById(rootView, id);
      if (dubbingHumanNumText == null) {
        break missingId;
      }

      // The divider is bound as a plain View because only its visibility or layout is reachable
      // through this type. The ID is used exactly as it is declared.
      id = R.id.home_topic_diliver_line;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.material_name;
      TextView materialNameText = ViewBindings.findChildViewById(rootView, id);
      if (materialNameText == null) {
        break missingId;
      }

      id = R.id.material_provider;
      TextView materialProviderText = ViewBindings.findChildViewById(rootView, id);
      if (materialProviderText == null) {
        break missingId;
      }

      id = R.id.tv_item_dubbing;
      TextView dubbingText = ViewBindings.findChildViewById(rootView, id);
      if (dubbingText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found. A root of any
      // other type throws ClassCastException even though all the lookups passed.
      return new IncludeMaterialListItemBinding((RelativeLayout) rootView, coverImage,
          coverContainer, dubbingHumanNumText, dividerView, materialNameText, materialProviderText,
          dubbingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
