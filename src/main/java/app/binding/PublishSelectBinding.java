/*
 * Binds activity_publish_select, whose ConstraintLayout root holds a close icon and a RecyclerView
 * named rv_publish_type. inflate creates the hierarchy, adds it to a parent when asked and hands
 * it to bind. bind finds iv_close and then rv_publish_type, and only after both exist does it cast
 * the root and build the holder. A missing view yields NullPointerException naming the first
 * absent id in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class PublishSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvPublishType;

  private PublishSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvPublishType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPublishType = rvPublishType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand serves both cases: the root gets
    // parent's layout params when parent is given, and is added only on request; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_publish_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_publish_type;
      RecyclerView rvPublishType = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishType == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only when both child views are present.
      return new PublishSelectBinding((ConstraintLayout) rootView, ivClose, rvPublishType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
