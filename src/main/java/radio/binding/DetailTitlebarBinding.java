/*
 * Binds the radio_detial_titlebar layout, a RelativeLayout title bar with a background view, back
 * icon, title text, bottom line, a right-hand group with icons and two ProgressBars. Inflate
 * builds the tree and bind resolves nine child ids in a fixed order. It returns a binding only
 * when all are found and otherwise throws a NullPointerException naming the first missing id. The
 * root is exposed twice, as getRoot and as container.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DetailTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final AppCompatImageView radioBuy;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ProgressBar downloadLoading;

  @NonNull
  public final ProgressBar downloadLoadingLeft;

  @NonNull
  public final LinearLayout rightViewGroup;

  /**
   * Same object as root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final View bottomLine;

  private DetailTitlebarBinding(@NonNull RelativeLayout root, @NonNull View bgTitleBar,
      @NonNull AppCompatImageView radioBuy, @NonNull ImageView rightIcon,
      @NonNull ProgressBar downloadLoading, @NonNull ProgressBar downloadLoadingLeft,
      @NonNull LinearLayout rightViewGroup, @NonNull RelativeLayout container,
      @NonNull ImageView back, @NonNull TextView title, @NonNull View bottomLine) {
    this.root = root;
    this.bgTitleBar = bgTitleBar;
    this.radioBuy = radioBuy;
    this.rightIcon = rightIcon;
    this.downloadLoading = downloadLoading;
    this.downloadLoadingLeft = downloadLoadingLeft;
    this.rightViewGroup = rightViewGroup;
    this.container = container;
    this.back = back;
    this.title = title;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the title bar's root instead of parent. Parent,
    // when given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.radio_detial_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitlebarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // Each failed lookup breaks here to the error path with id still set to that view. For
    // example, if iv_right is absent the message names iv_right, and later ids such as tv_title
    // are never checked.
    missingId: {
      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_radio_buy;
      AppCompatImageView radioBuy = ViewBindings.findChildViewById(rootView, id);
      if (radioBuy == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The view at this id is used as a ProgressBar. findChildViewById returns a generic type, so
      // a view of another type here fails with ClassCastException at this assignment.
      id = R.id.lottie_download_loading;
      ProgressBar downloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (downloadLoading == null) {
        break missingId;
      }

      id = R.id.lottie_download_loading_left;
      ProgressBar downloadLoadingLeft = ViewBindings.findChildViewById(rootView, id);
      if (downloadLoadingLeft == null) {
        break missingId;
      }

      id = R.id.right_view_group;
      LinearLayout rightViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightViewGroup == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException before tv_back, tv_title and v_bar_bottom_line are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_bar_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new DetailTitlebarBinding((RelativeLayout) rootView, bgTitleBar, radioBuy, rightIcon,
          downloadLoading, downloadLoadingLeft, rightViewGroup, container, back, title, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
