/*
 * Binds fragment_webview: two FrameLayout containers, a ProgressBar, a TitleBar and a line view
 * under a LinearLayout root. inflate builds a detached tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves the five children in order and throws a NullPointerException
 * with the first missing resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout htmlVideoContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View lineView;

  private WebviewFragmentBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull FrameLayout htmlVideoContainer, @NonNull ProgressBar progressBar,
      @NonNull TitleBar titleBar, @NonNull View lineView) {
    this.root = root;
    this.container = container;
    this.htmlVideoContainer = htmlVideoContainer;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // Records the failing lookup so the message below can name it.
    int id;
    // Order is fl_container, fl_html_video_container, progressBar, titlebar, view_line. With only
    // the progress bar missing, id becomes progressBar and the last two lookups are skipped.
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.fl_container);
      if (container == null) {
        id = R.id.fl_container;
        break missingId;
      }

      FrameLayout htmlVideoContainer = ViewBindings.findChildViewById(rootView, R.id.fl_html_video_container);
      if (htmlVideoContainer == null) {
        id = R.id.fl_html_video_container;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titlebar);
      if (titleBar == null) {
        id = R.id.titlebar;
        break missingId;
      }

      View lineView = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (lineView == null) {
        id = R.id.view_line;
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WebviewFragmentBinding((LinearLayout) rootView, container, htmlVideoContainer,
          progressBar, titleBar, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // Needs a non-null parent when true, since the tree was inflated detached and is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
