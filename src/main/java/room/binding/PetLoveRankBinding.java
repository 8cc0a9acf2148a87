/*
 * Binds fragment_live_pet_love_rank, a ConstraintLayout holding a LoveRankBottomView, a
 * UxinRecyclerView, a TitleBar and a ViewStub, to typed fields. bind resolves the four children in
 * a fixed order and throws with the id of the first absent one, while inflate builds the view tree
 * and delegates to bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.panel.pet.view.LoveRankBottomView;

public final class PetLoveRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LoveRankBottomView bottomView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final UxinRecyclerView rankList;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The ViewStub object stays referenced after inflation, but an inflated ViewStub removes
     * itself from its parent, so this field then no longer points into the visible hierarchy.
     */
    @NonNull
    public final ViewStub viewStub;

    private PetLoveRankBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LoveRankBottomView loveRankBottomView, @NonNull ConstraintLayout constraintLayout2, @NonNull UxinRecyclerView uxinRecyclerView, @NonNull TitleBar titleBar, @NonNull ViewStub viewStub) {
        this.rootView = constraintLayout;
        this.bottomView = loveRankBottomView;
        this.content = constraintLayout2;
        this.rankList = uxinRecyclerView;
        this.titleBar = titleBar;
        this.viewStub = viewStub;
    }

    @NonNull
    public static PetLoveRankBinding bind(@NonNull View view) {
        int i = R.id.love_bottom_view;
        LoveRankBottomView loveRankBottomView = ViewBindings.findChildViewById(view, i);
        // The root is cast only after love_bottom_view is found, so a missing bottom view raises
        // the NullPointerException before the root type is ever checked.
        if (loveRankBottomView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            i = R.id.rv_love_rank;
            UxinRecyclerView uxinRecyclerView = ViewBindings.findChildViewById(view, i);
            if (uxinRecyclerView != null) {
                i = R.id.title_bar_love_rank;
                TitleBar titleBar = ViewBindings.findChildViewById(view, i);
                if (titleBar != null) {
                    i = R.id.view_stub_love_rank;
                    ViewStub viewStub = ViewBindings.findChildViewById(view, i);
                    if (viewStub != null) {
                        // constraintLayout is passed twice, once as rootView and once as content,
                        // so both fields name the same layout.
                        return new PetLoveRankBinding(constraintLayout, loveRankBottomView, constraintLayout, uxinRecyclerView, titleBar, viewStub);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PetLoveRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PetLoveRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // The inflate call never attaches; bl alone decides whether the result is added to
        // viewGroup, which must then be non-null.
        View view = layoutInflater.inflate(R.layout.fragment_live_pet_love_rank, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
