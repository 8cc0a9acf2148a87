/*
 * Binds the person_skeleton_layout_noble_opened layout, a ConstraintLayout holding eight
 * SkeletonRectView placeholders and one SkeletonRecyclerView. Both inflate overloads end in bind.
 * bind resolves all nine views by ID in a fixed order, then either returns a binding with every
 * field set or throws an exception naming the first absent view.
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class SkeletonLayoutNobleOpenedBinding implements ViewBinding {

    /**
     * Private and reached through getRoot, which returns it typed as ConstraintLayout rather than
     * View.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView srv10;
    
    @NonNull
    public final SkeletonRectView srv4;
    
    @NonNull
    public final SkeletonRectView srv5;
    
    @NonNull
    public final SkeletonRectView srvBtn1;
    
    @NonNull
    public final SkeletonRectView srvBtn2;
    
    @NonNull
    public final SkeletonRectView srvBtn3;
    
    @NonNull
    public final SkeletonRectView srvIcon;
    
    /**
     * The only field of type SkeletonRecyclerView; its lookup under srv_list casts to that class,
     * so a SkeletonRectView placed there would throw ClassCastException.
     */
    @NonNull
    public final SkeletonRecyclerView srvList;
    
    @NonNull
    public final SkeletonRectView srvTitle;

    /**
     * Private; bind calls it only once all nine lookups have produced non-null views.
     */
    private SkeletonLayoutNobleOpenedBinding(@NonNull ConstraintLayout root,
        @NonNull SkeletonRectView srv10,
        @NonNull SkeletonRectView srv4,
        @NonNull SkeletonRectView srv5,
        @NonNull SkeletonRectView srvBtn1,
        @NonNull SkeletonRectView srvBtn2,
        @NonNull SkeletonRectView srvBtn3,
        @NonNull SkeletonRectView srvIcon,
        @NonNull SkeletonRecyclerView srvList,
        @NonNull SkeletonRectView srvTitle) {
      this.root = root;
      this.srv10 = srv10;
      this.srv4 = srv4;
      this.srv5 = srv5;
      this.srvBtn1 = srvBtn1;
      this.srvBtn2 = srvBtn2;
      this.srvBtn3 = srvBtn3;
      this.srvIcon = srvIcon;
      this.srvList = srvList;
      this.srvTitle = srvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonLayoutNobleOpenedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent-derived layout params and is
        // not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutNobleOpenedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the return value is the layout's own root, not parent;
        // attaching, when requested, is done by addView on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.person_skeleton_layout_noble_opened, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutNobleOpenedBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the block is left with id holding that view's ID
        missingId:
        {
        // Lookups start with srv_10 and end with srv_title, so the reported ID is the earliest
        // missing one in this sequence, not in layout order.
        id = R.id.srv_10;
          SkeletonRectView srv10 = ViewBindings.findChildViewById(rootView, id);
          if (srv10 == null) {
          break missingId;
        }

        id = R.id.srv_4;
          SkeletonRectView srv4 = ViewBindings.findChildViewById(rootView, id);
          if (srv4 == null) {
          break missingId;
        }

        id = R.id.srv_5;
          SkeletonRectView srv5 = ViewBindings.findChildViewById(rootView, id);
          if (srv5 == null) {
          break missingId;
        }

        id = R.id.srv_btn_1;
          SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
          if (srvBtn1 == null) {
          break missingId;
        }

        id = R.id.srv_btn_2;
          SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
          if (srvBtn2 == null) {
          break missingId;
        }

        id = R.id.srv_btn_3;
          SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
          if (srvBtn3 == null) {
          break missingId;
        }

        id = R.id.srv_icon;
          SkeletonRectView srvIcon = ViewBindings.findChildViewById(rootView, id);
          if (srvIcon == null) {
          break missingId;
        }

        id = R.id.srv_list;
          SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
          if (srvList == null) {
          break missingId;
        }

        id = R.id.srv_title;
          SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
          if (srvTitle == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a ConstraintLayout, otherwise
        // ClassCastException is thrown here.
        return new SkeletonLayoutNobleOpenedBinding((ConstraintLayout) rootView, srv10, srv4, srv5, srvBtn1, srvBtn2, srvBtn3, srvIcon, srvList, srvTitle);
        }
        // getResourceName maps id back to its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
