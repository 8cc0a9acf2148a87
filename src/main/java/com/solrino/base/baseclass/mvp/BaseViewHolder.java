/*
 * Wraps one RecyclerView row: it caches child views by id and offers chainable setters that find a
 * child through getView2 and change its text, image, progress, background or visibility. Child
 * clicks go through a debounced listener to whichever adapter the holder was built with. The
 * footer listener of the adapter field is used when present; otherwise the ItemClickListener of
 * listAdapter is used. addOnClickListener must run after an adapter is attached, because with
 * neither adapter set it returns without installing anything. Several methods near the end are
 * aliases that forward to these setters.
 */
package com.solrino.base.baseclass.mvp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by id and filled lazily by getView2, so each id is searched in the row's
     * view tree only until a view is found.
     */
    private final SparseArray<View> views;
    protected BaseRecyclerAdapter adapter;
    /**
     * The list adapter whose ItemClickListener gets the child-view clicks, when the row belongs to
     * a BaseListRecyclerAdapter.
     */
    protected BaseListRecyclerAdapter listAdapter;
    /**
     * Row type passed in by the two viewType constructors; it stays 0 for every other constructor.
     */
    private int viewType;

    public BaseViewHolder(@NonNull View itemView) {
        // The cast picks the BaseRecyclerAdapter overload, since a bare null would match both
        // two-argument constructors.
        this(itemView, (BaseRecyclerAdapter) null);
    }

    public BaseViewHolder(@NonNull View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        setAdapter(adapter);
        this.views = new SparseArray<>();
    }

    /**
     * Leaves the adapter field null, so clicks fall through to listAdapter's ItemClickListener.
     */
    public BaseViewHolder(@NonNull View itemView, BaseListRecyclerAdapter adapter) {
        this(itemView, (BaseRecyclerAdapter) null);
        this.listAdapter = adapter;
    }

    public BaseViewHolder(@NonNull View itemView, BaseListRecyclerAdapter adapter, int viewType) {
        this(itemView, (BaseRecyclerAdapter) null, viewType);
        this.listAdapter = adapter;
    }

    public BaseViewHolder(@NonNull View itemView, BaseRecyclerAdapter adapter, int viewType) {
        super(itemView);
        setAdapter(adapter);
        this.views = new SparseArray<>();
        this.viewType = viewType;
    }

    /**
     * Does nothing here, so calling it on a plain holder changes nothing.
     */
    public void bindData(Object data) {
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns the cached view, or looks it up and stores it. A missing id yields null, and a
     * stored null reads back as null, so the search is repeated on every call. The cast is
     * unchecked, so asking for the wrong view type fails with ClassCastException where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView2(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseViewHolder setViewAlpha(@IdRes int viewId, float alpha) {
        getView2(viewId).setAlpha(alpha);
        return this;
    }

    public BaseViewHolder setBackgroundColor2(@IdRes int viewId, @ColorInt int color) {
        getView2(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundResource2(@IdRes int viewId, @DrawableRes int resId) {
        getView2(viewId).setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setGone(@IdRes int id) {
        getView2(id).setVisibility(View.GONE);
        return this;
    }

    public BaseViewHolder setImageBitmap2(@IdRes int viewId, Bitmap bitmap) {
        ImageView view = getView2(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable2(@IdRes int viewId, Drawable drawable) {
        ImageView view = getView2(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageResource2(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView2(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setMax2(@IdRes int viewId, int max) {
        ProgressBar view = getView2(viewId);
        view.setMax(max);
        return this;
    }

    public BaseViewHolder setProgress2(@IdRes int viewId, int progress) {
        ProgressBar view = getView2(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setProgressAndMax(@IdRes int viewId, int progress, int max) {
        ProgressBar view = getView2(viewId);
        view.setProgress(progress);
        view.setMax(max);
        return this;
    }

    public BaseViewHolder setText2(@IdRes int viewId, @StringRes int resId) {
        TextView view = getView2(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * 文本为空时隐藏控件, 否则显示并设置文本
     */
    public BaseViewHolder setTextOrHide(@IdRes int viewId, CharSequence text) {
        TextView view = getView2(viewId);
        // TextUtils.isEmpty treats null and "" alike, so both hide the view, and the old text
        // stays in place while it is hidden.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
        return this;
    }

    public BaseViewHolder setTextColor2(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView2(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int id) {
        getView2(id).setVisibility(View.VISIBLE);
        return this;
    }

    public BaseViewHolder setVisibleIf(@IdRes int id, boolean isVisible) {
        getView2(id).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder addOnClickListeners(@IdRes int... viewIds) {
        // A null or empty id array does nothing; each id goes through addOnClickListener, so the
        // adapter checks apply per id.
        if (viewIds != null && viewIds.length > 0) {
            for (int viewId : viewIds) {
                addOnClickListener(viewId);
            }
        }
        return this;
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        // With no adapter there is nowhere to send the click, so no listener is installed; attach
        // the adapter before calling this.
        if (null == adapter && null == listAdapter) {
            return this;
        }
        View view = getView2(viewId);
        // Ids not present in this row are skipped silently.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // Each call replaces any listener already on the view, so registering an id twice
            // still sends one callback per tap.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The adapter field wins when its footer listener is present; if that adapter
                    // is set but has no listener, listAdapter is tried next. getAdapterPosition is
                    // read at tap time, so the position reflects the current adapter state rather
                    // than the one at bind time.
                    if (adapter != null && adapter.getFooterListener() != null) {
                        adapter.getFooterListener()
                                .onItemClick2(adapter, v, getAdapterPosition());

                    } else if (listAdapter != null && listAdapter.getOnItemClickListener() != null) {
                        listAdapter.getOnItemClickListener()
                                .onItemClick(listAdapter, v, getAdapterPosition());
                    }
                }
            });
        }
        return this;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return getView2(viewId);
    }

    /**
     * Unlike setTextOrHide, this does not touch visibility, so an empty text leaves a blank but
     * visible TextView.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView2(viewId);
        view.setText(text);
        return this;
    }

    /**
     * From here on each method forwards unchanged to setText2, setBackgroundResource2,
     * setImageDrawable2, getView2 or the click helpers, and returns the same holder for chaining.
     */
    public BaseViewHolder setTextRes(@IdRes int viewId, @StringRes int resId) {
        return setText2(viewId, resId);
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
        return setBackgroundResource2(viewId, resId);
    }

    public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        return setImageDrawable2(viewId, drawable);
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId) {
        return addOnClickListener(viewId);
    }

    public BaseViewHolder setOnClickListeners(@IdRes int... viewIds) {
        return addOnClickListeners(viewIds);
    }

    public <T extends View> T getViewById(@IdRes int viewId) {
        return getView2(viewId);
    }

    public BaseViewHolder setTextResource(@IdRes int viewId, @StringRes int resId) {
        return setText2(viewId, resId);
    }

    public BaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        return setBackgroundResource2(viewId, resId);
    }

    public BaseViewHolder setBackground(@IdRes int viewId, @DrawableRes int resId) {
        return setBackgroundResource2(viewId, resId);
    }

    public BaseViewHolder addClickView(@IdRes int viewId) {
        return addOnClickListener(viewId);
    }
}
