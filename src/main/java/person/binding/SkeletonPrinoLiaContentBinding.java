/*
 * Binds the person_skeleton_gift_wall_content layout, whose ConstraintLayout root holds thirteen
 * SkeletonRectView placeholders: one avatar, seven bars and five lines. Inflation goes through
 * inflate, which always delegates to bind. bind either builds a binding with all thirteen fields
 * set or throws an exception naming the first missing ID. The layout name differs from the class
 * name, so edit person_skeleton_gift_wall_content when changing the XML.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonPrinoLiaContentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * All thirteen fields share the SkeletonRectView type, so a layout that swaps two IDs, such as
     * srv_bar_1 and srv_line_1, still binds without error.
     */
    @NonNull
    public final SkeletonRectView srvAvatar;
    
    @NonNull
    public final SkeletonRectView srvBar1;
    
    @NonNull
    public final SkeletonRectView srvBar2;
    
    @NonNull
    public final SkeletonRectView srvBar3;
    
    @NonNull
    public final SkeletonRectView srvBar4;
    
    @NonNull
    public final SkeletonRectView srvBar5;
    
    @NonNull
    public final SkeletonRectView srvBar6;
    
    @NonNull
    public final SkeletonRectView srvBar7;
    
    @NonNull
    public final SkeletonRectView srvLine1;
    
    @NonNull
    public final SkeletonRectView srvLine2;
    
    @NonNull
    public final SkeletonRectView srvLine3;
    
    @NonNull
    public final SkeletonRectView srvLine4;
    
    @NonNull
    public final SkeletonRectView srvLine5;

    /**
     * Takes thirteen view parameters in the same order as the fields; bind passes them by
     * position, so any reordering here must be mirrored in the call in bind.
     */
    private SkeletonPrinoLiaContentBinding(@NonNull ConstraintLayout root,
        @NonNull SkeletonRectView srvAvatar,
        @NonNull SkeletonRectView srvBar1,
        @NonNull SkeletonRectView srvBar2,
        @NonNull SkeletonRectView srvBar3,
        @NonNull SkeletonRectView srvBar4,
        @NonNull SkeletonRectView srvBar5,
        @NonNull SkeletonRectView srvBar6,
        @NonNull SkeletonRectView srvBar7,
        @NonNull SkeletonRectView srvLine1,
        @NonNull SkeletonRectView srvLine2,
        @NonNull SkeletonRectView srvLine3,
        @NonNull SkeletonRectView srvLine4,
        @NonNull SkeletonRectView srvLine5) {
      this.root = root;
      this.srvAvatar = srvAvatar;
      this.srvBar1 = srvBar1;
      this.srvBar2 = srvBar2;
      this.srvBar3 = srvBar3;
      this.srvBar4 = srvBar4;
      this.srvBar5 = srvBar5;
      this.srvBar6 = srvBar6;
      this.srvBar7 = srvBar7;
      this.srvLine1 = srvLine1;
      this.srvLine2 = srvLine2;
      this.srvLine3 = srvLine3;
      this.srvLine4 = srvLine4;
      this.srvLine5 = srvLine5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonPrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonPrinoLiaContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is that layout's root; with attachToParent
        // true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.person_skeleton_gift_wall_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonPrinoLiaContentBinding bind(@NonNull View rootView) {
        // id is assigned before every possible break, which is what allows it to be read after the
        // block.
        int id;
        // On a missing view the block is left with id holding that view's ID
        missingId:
        {
        id = R.id.srv_avatar;
          SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
          if (srvAvatar == null) {
          break missingId;
        }

        id = R.id.srv_bar_1;
          SkeletonRectView srvBar1 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar1 == null) {
          break missingId;
        }

        id = R.id.srv_bar_2;
          SkeletonRectView srvBar2 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar2 == null) {
          break missingId;
        }

        id = R.id.srv_bar_3;
          SkeletonRectView srvBar3 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar3 == null) {
          break missingId;
        }

        id = R.id.srv_bar_4;
          SkeletonRectView srvBar4 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar4 == null) {
          break missingId;
        }

        id = R.id.srv_bar_5;
          SkeletonRectView srvBar5 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar5 == null) {
          break missingId;
        }

        id = R.id.srv_bar_6;
          SkeletonRectView srvBar6 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar6 == null) {
          break missingId;
        }

        id = R.id.srv_bar_7;
          SkeletonRectView srvBar7 = ViewBindings.findChildViewById(rootView, id);
          if (srvBar7 == null) {
          break missingId;
        }

        id = R.id.srv_line_1;
          SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
          if (srvLine1 == null) {
          break missingId;
        }

        id = R.id.srv_line_2;
          SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
          if (srvLine2 == null) {
          break missingId;
        }

        id = R.id.srv_line_3;
          SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
          if (srvLine3 == null) {
          break missingId;
        }

        id = R.id.srv_line_4;
          SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
          if (srvLine4 == null) {
          break missingId;
        }

        // Last lookup; getting past it means all thirteen views exist.
        id = R.id.srv_line_5;
          SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
          if (srvLine5 == null) {
          break missingId;
        }

        // Views are passed by position, and rootView is cast to ConstraintLayout, which throws
        // ClassCastException for any other root type.
        return new SkeletonPrinoLiaContentBinding((ConstraintLayout) rootView, srvAvatar, srvBar1, srvBar2, srvBar3, srvBar4, srvBar5, srvBar6, srvBar7, srvLine1, srvLine2, srvLine3, srvLine4, srvLine5);
        }
        // Converts the integer id to its resource name for the message, for example a name ending
        // in id/srv_line_5 when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException with "Missing required view with ID: " followed by that
        // name; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
