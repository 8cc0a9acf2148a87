/*
 * Binds the layout for a web page screen: a LinearLayout root holding a title bar, a progress bar,
 * a divider line, a content frame and a separate frame for video. inflate builds it detached and
 * optionally adds it to a parent. bind then looks up the five children in a fixed order and either
 * returns the full binding or throws naming the first ID it could not find.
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

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final View lineView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titlebar;

  private WebViewBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout videoContainer, @NonNull View lineView, @NonNull ProgressBar progressBar,
      @NonNull TitleBar titlebar) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.videoContainer = videoContainer;
    this.lineView = lineView;
    this.progressBar = progressBar;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The order is fl_container, fl_html_video_container, progressBar, titlebar, view_line. With
      // the progress bar and title bar both missing, the error names progressBar.
      id = R.id.fl_container;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The video container is a second frame apart from contentFrame, and both must be present
      // for the binding to be built.
      id = R.id.fl_html_video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this ID satisfies the
      // check.
      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed. A different root
      // type throws ClassCastException.
      return new WebViewBinding((LinearLayout) rootView, contentFrame, videoContainer, lineView,
          progressBar, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
