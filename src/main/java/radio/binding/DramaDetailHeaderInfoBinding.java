/*
 * Binds the drama detail header layout. bind looks up eight required children inside a
 * RelativeLayout root and keeps them as public fields, and both inflate overloads build the view
 * from radio_item_drama_detail_header_info and pass it to bind. A binding is returned only when
 * every child is found; otherwise bind throws a NullPointerException naming the first missing ID.
 * Callers then read the fields or getRoot directly, and no other state is kept.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioShowListLayout;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;

public final class DramaDetailHeaderInfoBinding implements ViewBinding {
    @NonNull
    public final RCRelativeLayout flCoverContainer;

    @NonNull
    public final FlowTagLayout flGroup;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivSymbol;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioShowListLayout rvRankTags;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvRadioCategory;

    @NonNull
    public final TextView tvWatch;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type (two
     * ImageViews, three TextViews), so a swap would compile but wire the wrong views.
     */
    private DramaDetailHeaderInfoBinding(@NonNull RelativeLayout relativeLayout, @NonNull RCRelativeLayout rCRelativeLayout, @NonNull FlowTagLayout flowTagLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RadioShowListLayout radioShowListLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.flCoverContainer = rCRelativeLayout;
        this.flGroup = flowTagLayout;
        this.ivCover = imageView;
        this.ivSymbol = imageView2;
        this.rvRankTags = radioShowListLayout;
        this.tvBuy = textView;
        this.tvRadioCategory = textView2;
        this.tvWatch = textView3;
    }

    @NonNull
    public static DramaDetailHeaderInfoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that failed. For example, if tv_buy is absent, the nesting stops there and the message
        // names tv_buy even if later views are also absent.
        int id = R.id.fl_cover_container;
        // Lookups run in alphabetical order of ID name. This order only decides which ID is
        // reported when several are missing.
        RCRelativeLayout rCRelativeLayout = (RCRelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rCRelativeLayout != null) {
            id = R.id.fl_group;
            FlowTagLayout flowTagLayout = (FlowTagLayout) ViewBindings.findChildViewById(view, id);
            if (flowTagLayout != null) {
                id = R.id.iv_cover;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_symbol;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.rv_rank_tags;
                        RadioShowListLayout radioShowListLayout = (RadioShowListLayout) ViewBindings.findChildViewById(view, id);
                        if (radioShowListLayout != null) {
                            id = R.id.tv_buy;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_radio_category;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv_watch;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // The root is cast only after all children are found, so a
                                        // root that is not a RelativeLayout fails with
                                        // ClassCastException instead of the missing-view message.
                                        return new DramaDetailHeaderInfoBinding((RelativeLayout) view, rCRelativeLayout, flowTagLayout, imageView, imageView2, radioShowListLayout, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DramaDetailHeaderInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DramaDetailHeaderInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if given, only supplies layout params during inflation. Attaching is done
        // separately with addView, which needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.radio_item_drama_detail_header_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
