/*
 * Binds live_item_experience_member_task, whose LinearLayout root doubles as the content field.
 * rootView and content therefore refer to the same object, and bind performs no child lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveItemExperienceMemberTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private LiveItemExperienceMemberTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attaching it is left to the next lines, so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.live_item_experience_member_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskBinding bind(@NonNull View rootView) {
    // With no children to resolve, this null check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is simply the root cast to LinearLayout; any other root type throws
    // ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new LiveItemExperienceMemberTaskBinding((LinearLayout) rootView, content);
  }
}
