/*
 * Wraps the item layout R.layout.search_radio_item_cv_introduce so callers get its avatar and
 * three text views as typed fields. Both inflate overloads end in bind, which looks up each child
 * once and either builds the binding or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * Instances come only from bind, so once one exists every field is set and non-null.
 */
public final class CvIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView studioText;

  private CvIntroduceItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView avatar,
      @NonNull TextView introduceText, @NonNull TextView nameText,
      @NonNull TextView studioText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.introduceText = introduceText;
    this.nameText = nameText;
    this.studioText = studioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while attaching is left to the step below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.search_radio_item_cv_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvIntroduceItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A break skips the return and lands on the error lines with id still holding the failed
    // lookup. For example, if tv_name is missing, the first two lookups pass, id is R.id.tv_name,
    // and tv_studio is never checked.
    missingId: {
      id = R.id.av_header;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_studio;
      TextView studioText = ViewBindings.findChildViewById(rootView, id);
      if (studioText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CvIntroduceItemBinding((LinearLayout) rootView, avatar, introduceText, nameText,
          studioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
