/*
 * Binds a register button and a time text that are inflated straight into a caller-supplied
 * parent. inflate adds the contents of R.layout.layout_guardian_seal_bottom to parent and then
 * binds parent itself. As a result, getRoot() returns that parent rather than a new view, and
 * parent is required.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutMelbeNixBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView tvTime;

  private LayoutMelbeNixBottomBinding(@NonNull View rootView, @NonNull TextView btnRegister,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMelbeNixBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children end up inside it and the
    // lookups below search parent.
    inflater.inflate(R.layout.layout_guardian_seal_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMelbeNixBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as long as both children are found
      // under it.
      return new LayoutMelbeNixBottomBinding(rootView, btnRegister, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
