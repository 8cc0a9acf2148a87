/*
 * Binds R.layout.voice_skeleton_layout_creators, whose root is a LinearLayoutCompat, to four
 * SkeletonRectView fields, one plain View and one SkeletonRecyclerView. inflate builds the tree
 * and calls bind, which resolves rec_avatar, rec_bg, rec_tv1, rec_tv2, rec_tv4 and rect_list in
 * that order. The binding is built only if all six are found; otherwise NullPointerException names
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;

public final class VoiceSkeletonCreatorsBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat because bind casts the root to it. A layout with a different root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final SkeletonRectView avatarRect;

  /**
   * Typed as View, so any view class under rec_bg satisfies bind.
   */
  @NonNull
  public final View background;

  @NonNull
  public final SkeletonRectView nameRect;

  @NonNull
  public final SkeletonRectView contentRect;

  @NonNull
  public final SkeletonRectView timeRect;

  @NonNull
  public final SkeletonRecyclerView listRect;

  private VoiceSkeletonCreatorsBinding(@NonNull LinearLayoutCompat root,
      @NonNull SkeletonRectView avatarRect, @NonNull View background,
      @NonNull SkeletonRectView nameRect, @NonNull SkeletonRectView contentRect,
      @NonNull SkeletonRectView timeRect, @NonNull SkeletonRecyclerView listRect) {
    this.root = root;
    this.avatarRect = avatarRect;
    this.background = background;
    this.nameRect = nameRect;
    this.contentRect = contentRect;
    this.timeRect = timeRect;
    this.listRect = listRect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static VoiceSkeletonCreatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view as the layout's root for bind. Attaching then
   * happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static VoiceSkeletonCreatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_skeleton_layout_creators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so if rec_tv2 is absent, the lookups of rec_avatar, rec_bg and
   * rec_tv1 succeed and the error names rec_tv2, without checking rec_tv4 or rect_list.
   */
  @NonNull
  public static VoiceSkeletonCreatorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rec_avatar;
      SkeletonRectView avatarRect = ViewBindings.findChildViewById(rootView, id);
      if (avatarRect == null) {
        break missingId;
      }

      id = R.id.rec_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Field names do not follow the ids: rec_tv1 fills nameRect, rec_tv2 fills contentRect and
      // rec_tv4 fills timeRect.
      id = R.id.rec_tv1;
      SkeletonRectView nameRect = ViewBindings.findChildViewById(rootView, id);
      if (nameRect == null) {
        break missingId;
      }

      id = R.id.rec_tv2;
      SkeletonRectView contentRect = ViewBindings.findChildViewById(rootView, id);
      if (contentRect == null) {
        break missingId;
      }

      id = R.id.rec_tv4;
      SkeletonRectView timeRect = ViewBindings.findChildViewById(rootView, id);
      if (timeRect == null) {
        break missingId;
      }

      id = R.id.rect_list;
      SkeletonRecyclerView listRect = ViewBindings.findChildViewById(rootView, id);
      if (listRect == null) {
        break missingId;
      }

      // contentRect, nameRect and timeRect share a type, so swapping their arguments would still
      // compile and bind the wrong views.
      return new VoiceSkeletonCreatorsBinding((LinearLayoutCompat) rootView, avatarRect, background,
          nameRect, contentRect, timeRect, listRect);
    }
    // Reached only by a break. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
