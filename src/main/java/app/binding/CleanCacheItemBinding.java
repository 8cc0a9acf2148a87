/*
 * Wraps the clean-cache item layout so callers get its root and five child views as typed fields
 * instead of repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind looks up each required child by id, stops at the first one that is missing, and
 * otherwise returns a binding holding all of them. A binding only exists when every lookup
 * succeeded, so its fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/layout_clean_cache_item.xml}
 */
public final class CleanCacheItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView titleTv;

  private CleanCacheItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cleanTv,
      @NonNull TextView contentTv, @NonNull View line, @NonNull TextView sizeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cleanTv = cleanTv;
    this.contentTv = contentTv;
    this.line = line;
    this.sizeTv = sizeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and gets no layout params from a parent;
    // attachToParent must stay false because there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanCacheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent shape the layout params while the
    // root stays unattached; it is added on the next line only when asked, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_clean_cache_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanCacheItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming exactly the view that was
    // not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.clean_tv;
      TextView cleanTv = ViewBindings.findChildViewById(rootView, id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, before
      // any binding is built.
      return new CleanCacheItemBinding((ConstraintLayout) rootView, cleanTv, contentTv, line,
          sizeTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
