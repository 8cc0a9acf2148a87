/*
 * Reserves room for one divider after each item, below it in a vertical list and to its right
 * otherwise, sized by the drawable's intrinsic height or width. onDraw then paints the divider
 * into that room. Both steps ask hasDivider, so the offsets and the drawing agree on which items
 * get a divider.
 */
package decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn between the items of a linear list, in the list's orientation
 * (LinearLayoutManager.HORIZONTAL or VERTICAL). The divider is the theme's listDivider until
 * setDrawable replaces it. The last item gets a divider after it only when showLastDivider is true.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean showLastDivider;
    /**
     * Reused for each child on every draw pass.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;

    public SpaceItemDecoration2(Context context, int orientation, boolean showLastDivider) {
        this.orientation = orientation;
        this.showLastDivider = showLastDivider;
        // If the theme defines no listDivider, divider is null, and hasDivider then gives no item
        // any offset until setDrawable is called.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 is the last one and gets no divider unless showLastDivider is
        // true.
        return showLastDivider || position != state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The decorated bounds include the offset from getItemOffsets, so the reserved
                // strip ends at this edge. Adding the translation makes the divider follow a child
                // while it animates.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The divider spans the list's full width inside its padding, not just the child's
                // width.
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
