/*
 * Wraps an inflated gift-story dialog layout, exposing its RelativeLayout root and seven child
 * views as final fields. Either inflate overload creates the view tree, optionally adds it to a
 * parent, and hands the root to bind. bind fetches each child by id and stops at the first absent
 * one; only when every view is found does it build the instance through the private constructor.
 * After that the object holds no other state, and every field points into the tree returned by
 * getRoot.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * This class holds a reference to the {@code @layout/dialog_gift_story} layout file.
 */
public final class DialogGiftStoryBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind; it is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final LinearLayout llStory;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TextView tvGiftIntroduce;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvLink;

  private DialogGiftStoryBinding(@NonNull RelativeLayout root, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView libraryCardClose, @NonNull LinearLayout llStory,
      @NonNull RecyclerView rvStory, @NonNull TextView tvGiftIntroduce,
      @NonNull TextView tvGiftName, @NonNull TextView tvLink) {
    this.root = root;
    this.ivGiftIcon = ivGiftIcon;
    this.libraryCardClose = libraryCardClose;
    this.llStory = llStory;
    this.rvStory = rvStory;
    this.tvGiftIntroduce = tvGiftIntroduce;
    this.tvGiftName = tvGiftName;
    this.tvLink = tvLink;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGiftStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot stays
    // false and attaching happens in the addView call below; that call means attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftStoryBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup can jump straight to the error path while id still holds the id just
    // requested; reaching the return means all seven views were found.
    missingId: {
      id = R.id.iv_gift_icon;
      // findChildViewById is generic, so if the view under this id is not an ImageView, the
      // implicit cast throws ClassCastException here instead of yielding null.
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.library_card_close;
      ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardClose == null) {
        break missingId;
      }

      id = R.id.ll_story;
      LinearLayout llStory = ViewBindings.findChildViewById(rootView, id);
      if (llStory == null) {
        break missingId;
      }

      id = R.id.rv_story;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tv_gift_introduce;
      TextView tvGiftIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogGiftStoryBinding((RelativeLayout) rootView, ivGiftIcon, libraryCardClose,
          llStory, rvStory, tvGiftIntroduce, tvGiftName, tvLink);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
