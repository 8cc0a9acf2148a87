/*
 * Binds the novel_collect_right_layout, rooted at a RelativeLayout, to its FlowTagLayout of tags,
 * an introduction text and a title text. The inflate overloads inflate the layout detached,
 * optionally attach it to parent, and pass the root to bind. bind looks up the three views in
 * order and throws NullPointerException naming the first id that has no matching view. The binding
 * then only exposes these references and the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class NovelCollectRightBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final FlowTagLayout tagLayout;

  @NonNull public final TextView introduceText;

  @NonNull public final TextView titleText;

  private NovelCollectRightBinding(
      @NonNull RelativeLayout root,
      @NonNull FlowTagLayout tagLayout,
      @NonNull TextView introduceText,
      @NonNull TextView titleText) {
    this.root = root;
    this.tagLayout = tagLayout;
    this.introduceText = introduceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NovelCollectRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelCollectRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this point. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.novel_collect_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelCollectRightBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    missingId: {
      // ftl_tags is checked first, then tv_introduce, then tv_title. If only tv_title is missing,
      // the first two lookups succeed and the message names tv_title.
      id = R.id.ftl_tags;
      // A view with id ftl_tags that is not a FlowTagLayout fails at this assignment with
      // ClassCastException.
      FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all three views resolve, so a wrong root
      // type shows up as ClassCastException.
      return new NovelCollectRightBinding((RelativeLayout) rootView, tagLayout, introduceText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
