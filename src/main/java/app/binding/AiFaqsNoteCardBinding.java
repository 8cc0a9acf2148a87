/*
 * Binds the views of the ai_faqs_item_detail_note_card layout to typed fields. The inflate
 * overloads build the view tree from that layout and hand its root to bind. bind looks up seven
 * child views by id and wraps them, with the root, in a holder whose fields are all final. bind
 * can also be called on a tree inflated elsewhere, and callers then read the public fields and
 * getRoot instead of searching for views themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AiFaqsNoteCardBinding implements ViewBinding {
  /**
   * Root of the inflated card; bind casts it to LinearLayout, so a layout whose top view is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View avatarView;

  private AiFaqsNoteCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverIcon,
      @NonNull ImageView likeIcon, @NonNull FrameLayout coverLayout,
      @NonNull TextView authorText, @NonNull TextView likeText, @NonNull TextView titleText,
      @NonNull View avatarView) {
    this.rootView = rootView;
    this.coverIcon = coverIcon;
    this.likeIcon = likeIcon;
    this.coverLayout = coverLayout;
    this.authorText = authorText;
    this.likeText = likeText;
    this.titleText = titleText;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsNoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card; with no parent, the inflater applies no container layout params to
    // the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsNoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false so the parent only supplies layout params; attaching is
    // done separately below, and parent must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.ai_faqs_item_detail_note_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsNoteCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first one checked
    // is reported, and the cast of the root happens only after all seven are found.
    missingId: {
      id = R.id.iv_ai_faqs_note_cover_icon;
      ImageView coverIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverIcon == null) {
        break missingId;
      }

      id = R.id.iv_ai_faqs_note_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.layout_ai_faqs_note_cover;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_note_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_note_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_note_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_ai_faqs_note_avatar;
      View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      return new AiFaqsNoteCardBinding((LinearLayout) rootView, coverIcon, likeIcon, coverLayout,
          authorText, likeText, titleText, avatarView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view;
    // for example, a tree without the like icon reports the name of iv_ai_faqs_note_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
