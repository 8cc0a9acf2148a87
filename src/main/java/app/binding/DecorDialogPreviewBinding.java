/*
 * Binds the decoration preview dialog layout, whose root is a LinearLayout holding a preview image
 * and two text views. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, and hands the new root to bind. bind resolves the three children by id and throws
 * naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DecorDialogPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView decorPreview;

  @NonNull
  public final TextView decorDesc;

  @NonNull
  public final TextView decorName;

  private DecorDialogPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView decorPreview, @NonNull TextView decorDesc, @NonNull TextView decorName) {
    this.rootView = rootView;
    this.decorPreview = decorPreview;
    this.decorDesc = decorDesc;
    this.decorName = decorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorDialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorDialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the flag below decides whether addView runs.
    View root = inflater.inflate(R.layout.decor_dialog_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorDialogPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run image first, then description, then name; the first null stops the rest and
    // leaves its id for the error message.
    missingId: {
      id = R.id.iv_decor_preview;
      ImageView decorPreview = ViewBindings.findChildViewById(rootView, id);
      if (decorPreview == null) {
        break missingId;
      }

      id = R.id.tv_decor_desc;
      TextView decorDesc = ViewBindings.findChildViewById(rootView, id);
      if (decorDesc == null) {
        break missingId;
      }

      id = R.id.tv_decor_name;
      TextView decorName = ViewBindings.findChildViewById(rootView, id);
      if (decorName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new DecorDialogPreviewBinding((LinearLayout) rootView, decorPreview, decorDesc,
          decorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
