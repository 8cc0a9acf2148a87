/*
 * Binds the prinolia_sort_tab layout, one tab with an indicator, an icon and a title. The inflate
 * overloads create the tab and call bind on its root. bind finds the three children by ID in order
 * and throws, naming the first ID it cannot find. The root must be a ConstraintLayout, because
 * bind casts it to one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for prinolia_sort_tab; indicator is typed as a plain View, so any view type with that ID
 * satisfies it.
 */
public final class PrinoliaSortTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private PrinoliaSortTabBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoliaSortTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; the root is added to it afterwards
   * when attachToParent is true.
   */
  @NonNull
  public static PrinoliaSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prinolia_sort_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoliaSortTabBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if R.id.iv_icon is missing the exception names it, and
    // tv_title is never searched.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor takes the root, cast to ConstraintLayout, and the three found views in
      // lookup order.
      return new PrinoliaSortTabBinding((ConstraintLayout) rootView, indicator, icon, title);
    }
    // Reached only after a break, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
