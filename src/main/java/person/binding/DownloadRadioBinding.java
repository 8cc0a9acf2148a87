/*
 * Gives typed access to the views of the person_item_download_radio layout, whose root is a
 * ConstraintLayout. The inflate overloads build that tree and pass it to bind. bind resolves six
 * required child views by ID, throws if one is absent, and otherwise returns a holder whose fields
 * never change.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class DownloadRadioBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root: bind casts the root view itself instead of looking it up, so this field
     * can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout container;
    
    @NonNull
    public final ImageView ivArrow;
    
    @NonNull
    public final ImageView ivChoose;
    
    @NonNull
    public final ImageView ivMore;
    
    @NonNull
    public final ImageView ivSymbol;
    
    @NonNull
    public final ShapeableImageView ivWorkCover;
    
    @NonNull
    public final TextView tvSubTitle;
    
    @NonNull
    public final TextView tvTitleName;

    /**
     * Private and reached only from bind after every lookup succeeded; root and container receive
     * the same view.
     */
    private DownloadRadioBinding(@NonNull ConstraintLayout root,
        @NonNull ConstraintLayout container,
        @NonNull ImageView ivArrow,
        @NonNull ImageView ivChoose,
        @NonNull ImageView ivMore,
        @NonNull ImageView ivSymbol,
        @NonNull ShapeableImageView ivWorkCover,
        @NonNull TextView tvSubTitle,
        @NonNull TextView tvTitleName) {
      this.root = root;
      this.container = container;
      this.ivArrow = ivArrow;
      this.ivChoose = ivChoose;
      this.ivMore = ivMore;
      this.ivSymbol = ivSymbol;
      this.ivWorkCover = ivWorkCover;
      this.tvSubTitle = tvSubTitle;
      this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DownloadRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root that bind expects.
        // When attachToParent is set, the root is added to parent afterwards, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.person_item_download_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadRadioBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the block is left with id holding that view's ID
        missingId:
        {
        // Taken before the first id is assigned, which is allowed because no break can happen
        // before then; a root that is not a ConstraintLayout throws ClassCastException here,
        // before any lookup.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // The lookup order fixes which ID is reported: with both iv_more and tv_title_name absent,
        // the block breaks at iv_more.
        id = R.id.iv_arrow;
          ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
          if (ivArrow == null) {
          break missingId;
        }

        id = R.id.iv_choose;
          ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
          if (ivChoose == null) {
          break missingId;
        }

        id = R.id.iv_more;
          ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
          if (ivMore == null) {
          break missingId;
        }

        id = R.id.iv_symbol;
          ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
          if (ivSymbol == null) {
          break missingId;
        }

        id = R.id.iv_work_cover;
          // The generic lookup is cast to ShapeableImageView, so a plain ImageView under
          // iv_work_cover throws ClassCastException.
          ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
          if (ivWorkCover == null) {
          break missingId;
        }

        id = R.id.tv_sub_title;
          TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvSubTitle == null) {
          break missingId;
        }

        id = R.id.tv_title_name;
          TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
          if (tvTitleName == null) {
          break missingId;
        }

        return new DownloadRadioBinding((ConstraintLayout) rootView, container, ivArrow, ivChoose,
            ivMore, ivSymbol, ivWorkCover, tvSubTitle, tvTitleName);
        }
        // id still holds the ID assigned just before the failed lookup, and getResourceName
        // converts it to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
