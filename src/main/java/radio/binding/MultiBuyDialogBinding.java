/*
 * Binds the multi-buy dialog layout: a ConstraintLayout root with a cover view, two
 * AppCompatImageViews, a RecyclerView and ten TextViews, all of them required. bind walks the
 * fourteen child IDs one at a time, with each lookup nested inside the previous success, and only
 * the innermost branch builds the binding. If any lookup returns null, control falls out of every
 * branch to the single throw, which reports the ID still held in id. Both inflate overloads
 * inflate radio_dialog_multi_buy and then run bind, so an inflated layout gets the same checks as
 * one bound directly.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView;

public final class MultiBuyDialogBinding implements ViewBinding {
    @NonNull
    public final RadioMultiBuyCoverView coverView;

    @NonNull
    public final AppCompatImageView ivBuyForSelfCheck;

    @NonNull
    public final AppCompatImageView ivMultiNotice;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMultiCount;

    @NonNull
    public final TextView tvBuyAndSend;

    @NonNull
    public final TextView tvBuyForSelf;

    @NonNull
    public final TextView tvDramaName;

    @NonNull
    public final TextView tvMultiBalance;

    @NonNull
    public final TextView tvMultiBuyTitle;

    @NonNull
    public final TextView tvMultiNotice;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvPriceLabel;

    @NonNull
    public final TextView tvPriceUnit;

    @NonNull
    public final TextView tvRadioBuySend;

    /**
     * There are fifteen parameters: the root first, then the fourteen children in the order bind
     * finds them. The ten TextView parameters are matched only by position, so textView7 must stay
     * tvPayPrice and textView10 must stay tvRadioBuySend. A reorder here or in the call inside
     * bind compiles but binds the wrong text.
     */
    private MultiBuyDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RadioMultiBuyCoverView radioMultiBuyCoverView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = constraintLayout;
        this.coverView = radioMultiBuyCoverView;
        this.ivBuyForSelfCheck = appCompatImageView;
        this.ivMultiNotice = appCompatImageView2;
        this.rvMultiCount = recyclerView;
        this.tvBuyAndSend = textView;
        this.tvBuyForSelf = textView2;
        this.tvDramaName = textView3;
        this.tvMultiBalance = textView4;
        this.tvMultiBuyTitle = textView5;
        this.tvMultiNotice = textView6;
        this.tvPayPrice = textView7;
        this.tvPriceLabel = textView8;
        this.tvPriceUnit = textView9;
        this.tvRadioBuySend = textView10;
    }

    @NonNull
    public static MultiBuyDialogBinding bind(@NonNull View view) {
        // id always holds the ID of the current lookup. It is overwritten just before each
        // findChildViewById call, so after a failure it names exactly the view that was missing.
        int id = R.id.cover_view;
        // The cast assumes the view with this ID is a RadioMultiBuyCoverView. A different type
        // fails with ClassCastException instead of the missing-view message.
        RadioMultiBuyCoverView radioMultiBuyCoverView = (RadioMultiBuyCoverView) ViewBindings.findChildViewById(view, id);
        if (radioMultiBuyCoverView != null) {
            id = R.id.iv_buy_for_self_check;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.iv_multi_notice;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.rv_multi_count;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.tv_buy_and_send;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_buy_for_self;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tv_drama_name;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_multi_balance;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_multi_buy_title;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            // Worked case: if tv_multi_notice is absent, the nine
                                            // lookups before it succeed, this one returns null,
                                            // and the throw reports tv_multi_notice. The four
                                            // lookups after it never run, so further missing views
                                            // go unreported until this one is present.
                                            id = R.id.tv_multi_notice;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = R.id.tv_pay_price;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = R.id.tv_price_label;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView8 != null) {
                                                        id = R.id.tv_price_unit;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView9 != null) {
                                                            id = R.id.tv_radio_buy_send;
                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView10 != null) {
                                                                // Reached only when all fourteen lookups are
                                                                // non-null; the root cast to ConstraintLayout comes
                                                                // here, last.
                                                                return new MultiBuyDialogBinding((ConstraintLayout) view, radioMultiBuyCoverView, appCompatImageView, appCompatImageView2, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the ID, which is appended to
        // the fixed prefix to make the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MultiBuyDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the inflated root gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MultiBuyDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets the optional parent supply layout params without
        // attaching. Attaching, when asked, is a separate addView that needs a non-null parent,
        // and in both cases the bound root is the inflated view.
        View inflate = layoutInflater.inflate(R.layout.radio_dialog_multi_buy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, typed more narrowly than the
        // interface's View.
        return this.rootView;
    }
}
