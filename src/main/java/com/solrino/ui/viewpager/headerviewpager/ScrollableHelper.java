/*
 * Tells whether the current page's scrollable view is at its top and forwards fling gestures to
 * it. The view is fetched from the provider on every call, so both methods follow whichever page
 * is current. With no provider or a null view, isAtTop returns false and fling2 does nothing. Both
 * methods branch on the view's type: list-like views check the first visible position and that
 * child's top, while ScrollView and WebView check scrollY.
 */
package com.solrino.ui.viewpager.headerviewpager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollableHelper {

    private ScrollableViewProvider scrollableViewProvider;

    /**
     * Read once at construction and used only to choose the fling path.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    private View getCurrentScrollableView() {
        return scrollableViewProvider == null ? null : scrollableViewProvider.getScrollableView();
    }

    /**
     * An empty adapter view (no child at index 0) counts as at top. For example, first position 0
     * with top -12 gives false, and first position 3 gives false whatever its top.
     */
    private boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (adapterView != null) {
            int firstVisibleItem = adapterView.getFirstVisiblePosition();
            final View firstVisibleChild = adapterView.getChildAt(0);
            if (null != firstVisibleChild && (firstVisibleItem != 0 || firstVisibleChild.getTop() != 0)) {
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Only LinearLayoutManager and its subclasses are checked; any other layout manager, or none,
     * reports not at top. Empty lists count as at top, as above.
     */
    private boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                final View firstVisibleChild = recyclerView.getChildAt(0);
                if (null != firstVisibleChild && (firstVisibleItem != 0 || firstVisibleChild.getTop() != 0)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private boolean isScrollViewAtTop(ScrollView scrollView) {
        // The <= 0 test also treats a negative scrollY as at the top.
        if (scrollView != null && scrollView.getScrollY() <= 0) {
            return true;
        }
        return false;

    }

    private boolean isWebViewAtTop(WebView webView) {
        if (webView != null && webView.getScrollY() <= 0) {
            return true;
        }
        return false;

    }

    public boolean isAtTop() {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView == null) {
            return false;
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewAtTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewAtTop((WebView) scrollableView);
        } else {
            // Any view type other than the four branches above makes this throw, so the provider
            // must only return those types.
            throw new IllegalStateException("scrollableView must be a getInstance of AdapterView|ScrollView|RecyclerView");
        }
    }

    public void setScrollableViewProvider(ScrollableViewProvider scrollableViewProvider) {
        this.scrollableViewProvider = scrollableViewProvider;
    }

    public interface ScrollableViewProvider {
        View getScrollableView();
    }

    @SuppressLint("NewApi")
    public void fling2(int velocityY, int distance, int duration) {
        View scrollableView = getCurrentScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) scrollableView;
            scrollView.fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            recyclerView.fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            WebView webView = (WebView) scrollableView;
            webView.flingScroll(0, velocityY);
        }
    }
}
