/*
 * Binds the views of an ad container layout to typed fields. inflate adds the layout's views
 * straight into a parent supplied by the caller and then hands that parent to bind. bind looks up
 * the picture and video ViewStub children and, if either is absent, fails with the missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdLayoutContainerLevelOneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub pictureStub;

  @NonNull
  public final ViewStub videoStub;

  private AdLayoutContainerLevelOneBinding(@NonNull View rootView,
      @NonNull ViewStub pictureStub, @NonNull ViewStub videoStub) {
    this.rootView = rootView;
    this.pictureStub = pictureStub;
    this.videoStub = videoStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutContainerLevelOneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached directly to it and the parent
    // itself becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ad_layout_container_level_one, parent);
    // Binding on parent, rather than on a view returned by the inflater, is what makes getRoot()
    // return the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static AdLayoutContainerLevelOneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.view_stub_picture;
      ViewStub pictureStub = ViewBindings.findChildViewById(rootView, id);
      if (pictureStub == null) {
        break missingId;
      }

      id = R.id.view_stub_video;
      ViewStub videoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoStub == null) {
        break missingId;
      }

      return new AdLayoutContainerLevelOneBinding(rootView, pictureStub, videoStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
