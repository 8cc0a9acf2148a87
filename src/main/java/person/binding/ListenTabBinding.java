/*
 * Binds the listen tab layout: a ConstraintLayout root holding a UXinTabLayout and a ViewPager.
 * Both inflate overloads create the root unattached and pass it to bind. bind fetches each
 * required child by id and throws NullPointerException naming the first one missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;

public final class ListenTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UXinTabLayout listenTabLayout;

  @NonNull
  public final ViewPager listenViewpager;

  private ListenTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UXinTabLayout listenTabLayout, @NonNull ViewPager listenViewpager) {
    this.rootView = rootView;
    this.listenTabLayout = listenTabLayout;
    this.listenViewpager = listenViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false only borrows its layout params. The root
    // is added by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.person_fragemnt_listen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The tab layout is checked first, so if both children are missing the error names
      // listen_tabLayout.
      id = R.id.listen_tabLayout;
      UXinTabLayout listenTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (listenTabLayout == null) {
        break missingId;
      }

      id = R.id.listen_viewpager;
      ViewPager listenViewpager = ViewBindings.findChildViewById(rootView, id);
      if (listenViewpager == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ListenTabBinding((ConstraintLayout) rootView, listenTabLayout, listenViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
