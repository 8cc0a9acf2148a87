/*
 * Wraps the activity_ai_image_search_result layout in an object holding its root ConstraintLayout
 * and three child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by id and fails fast when one is
 * absent. bind can also be used on a view that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.scanner.FullScreenScanView;

public final class AiImageSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FullScreenScanView scanView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView previewImage;

  private AiImageSearchResultBinding(@NonNull ConstraintLayout root,
      @NonNull FullScreenScanView scanView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView previewImage) {
    this.root = root;
    this.scanView = scanView;
    this.backButton = backButton;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent, so the root is never attached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static AiImageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiImageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root, while the flag below decides whether it is attached.
    View root = inflater.inflate(R.layout.activity_ai_image_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiImageSearchResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in order: scan view, back button, preview. The first one that returns null
      // decides which id is reported.
      id = R.id.fullScreenScanView;
      FullScreenScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AiImageSearchResultBinding((ConstraintLayout) rootView, scanView, backButton,
          previewImage);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
