/*
 * Inflates a spark button layout into a container supplied by the caller and binds an image, a
 * circle view and a dots view found under that container. The binding's root is the parent passed
 * to inflate, not a new view. bind finds the three views in order and throws, naming the ID, on
 * the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.CircleView;
import com.solrino.collect.dynamic.view.DotsView;

/**
 * A view binding implementation.
 */
public final class SparkButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final DotsView dotsView;

  private SparkButtonBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull CircleView circleView, @NonNull DotsView dotsView) {
    this.rootView = rootView;
    this.image = image;
    this.circleView = circleView;
    this.dotsView = dotsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SparkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added straight into it. A null parent
    // is rejected with a short message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then searches parent itself. Inflating
    // twice into one parent adds a second image, circle and dots set.
    inflater.inflate(R.layout.layout_spark_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SparkButtonBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a failure reports the exact view that could not be found.
    int id;
    missingId:
    {
      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.vCircle;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.vDotsView;
      DotsView dotsView = ViewBindings.findChildViewById(rootView, id);
      if (dotsView == null) {
        break missingId;
      }

      return new SparkButtonBinding(rootView, image, circleView, dotsView);
    }
    // For example, if the dots view is absent, the resource name in the message ends in
    // id/vDotsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
