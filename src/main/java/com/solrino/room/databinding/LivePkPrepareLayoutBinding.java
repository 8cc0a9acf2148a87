/*
 * Binds the two text views of this layout to typed fields, with the caller's parent acting as the
 * root because the layout is inflated straight into it. inflate adds the layout's children to the
 * parent and then runs bind on that same parent. bind can also be called alone on a view that
 * already holds both children.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LivePkPrepareLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvPkPrepare;

  @NonNull
  public final AppCompatTextView tvSponsor;

  private LivePkPrepareLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvPkPrepare, @NonNull AppCompatTextView tvSponsor) {
    this.rootView = rootView;
    this.tvPkPrepare = tvPkPrepare;
    this.tvSponsor = tvSponsor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkPrepareLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // The labeled block gives every failed lookup one shared error path; id always holds the id
    // being searched, so the message names exactly the first child not found.
    missingId: {
      id = R.id.tv_pk_prepare;
      AppCompatTextView tvPkPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPkPrepare == null) {
        break missingId;
      }

      id = R.id.tv_sponsor;
      AppCompatTextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      return new LivePkPrepareLayoutBinding(rootView, tvPkPrepare, tvSponsor);
    }
    // getResourceName turns the numeric id into its full "package:id/entry" name; for example, a
    // missing tv_sponsor gives a message ending in "id/tv_sponsor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LivePkPrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check fails fast with the message "parent" before any inflation, since the content must
    // be added to a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pk_prepare_layout, parent);
    // bind runs on parent, not on a separate inflated root, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }
}
