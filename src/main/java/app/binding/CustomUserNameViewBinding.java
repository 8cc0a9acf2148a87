/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the parent
 * itself is the binding root. inflate adds the layout's views to parent and then calls bind on
 * parent. bind finds the label image, the nickname text and the identification layout by id among
 * parent's children. There is no overload without a parent, because the views need a container to
 * be added to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * View Binding object for R.layout.custom_user_name_view.
 */
public final class CustomUserNameViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView uniqueLabel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final UserIdentificationInfoLayout userIdentificationInfo;

  private CustomUserNameViewBinding(@NonNull View rootView, @NonNull ImageView uniqueLabel,
      @NonNull TextView nickname, @NonNull UserIdentificationInfoLayout userIdentificationInfo) {
    this.rootView = rootView;
    this.uniqueLabel = uniqueLabel;
    this.nickname = nickname;
    this.userIdentificationInfo = userIdentificationInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's views are inflated straight into the parent, which becomes the root.
  @NonNull
  public static CustomUserNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming the argument, before any inflation
    // or lookup runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, so its return value is not
    // needed. bind then searches parent directly.
    inflater.inflate(R.layout.custom_user_name_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomUserNameViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    missingId: {
      id = R.id.iv_uniuqe_label;
      ImageView uniqueLabel = ViewBindings.findChildViewById(rootView, id);
      if (uniqueLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.ul_user_identification;
      // Each lookup assigns id first, so a missing identification layout leaves id at
      // ul_user_identification for the message below.
      UserIdentificationInfoLayout userIdentificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationInfo == null) {
        break missingId;
      }

      // rootView stays a plain View rather than being cast, since it is whatever container the
      // caller passed in.
      return new CustomUserNameViewBinding(rootView, uniqueLabel, nickname, userIdentificationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
