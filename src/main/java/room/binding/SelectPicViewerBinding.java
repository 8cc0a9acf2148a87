/*
 * Binds the include_fl_select_pic_viewer layout to its FrameLayout root, which is exposed again as
 * container, and two required children: a button and a progress text view. inflate creates the
 * tree and bind resolves the two children by ID around the container cast. It throws with the
 * resource name of whichever child is missing first.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class SelectPicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelectPicViewer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvMicerUploadProgress;

  private SelectPicViewerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSelectPicViewer, @NonNull FrameLayout container,
      @NonNull TextView tvMicerUploadProgress) {
    this.rootView = rootView;
    this.btnSelectPicViewer = btnSelectPicViewer;
    this.container = container;
    this.tvMicerUploadProgress = tvMicerUploadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_fl_select_pic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPicViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_select_pic_viewer;
      Button btnSelectPicViewer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPicViewer == null) {
        break missingId;
      }

      // The root cast runs after the button lookup but before the text view lookup. A root that is
      // not a FrameLayout throws a ClassCastException only once btn_select_pic_viewer has been
      // found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_micer_upload_progress;
      TextView tvMicerUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMicerUploadProgress == null) {
        break missingId;
      }

      // rootView and container receive the same FrameLayout, so both refer to the root.
      return new SelectPicViewerBinding((FrameLayout) rootView, btnSelectPicViewer, container,
          tvMicerUploadProgress);
    }
    // id is either R.id.btn_select_pic_viewer or R.id.tv_micer_upload_progress, depending on which
    // lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
