/*
 * Binds the radio_view_music_vertical layout into a caller-given parent, which becomes the
 * binding's root, and exposes the ViewPager2 found under it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.radio.R;

public final class RadioViewMusicVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private RadioViewMusicVerticalBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioViewMusicVerticalBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_music_vertical, parent);
    // bind receives the parent, so view_pager is searched among everything under it, including
    // views the parent already held.
    return bind(parent);
  }

  @NonNull
  public static RadioViewMusicVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new RadioViewMusicVerticalBinding(rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
