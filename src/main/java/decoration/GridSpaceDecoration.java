package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a grid with spanCount columns, in px: horizontalSpacing between neighbouring columns and
 * verticalSpacing between neighbouring rows. With includeEdge the same gaps also stand at the
 * grid's outer edges. Every cell loses the same width, so the columns stay equal.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final float horizontalSpacing;
    private final float verticalSpacing;
    private final boolean includeEdge;

    public GridSpaceDecoration(int spanCount, float horizontalSpacing, float verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Whole-pixel form, for callers that hold the gaps as Int.
     */
    public GridSpaceDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this(spanCount, (float) horizontalSpacing, (float) verticalSpacing, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = (int) (horizontalSpacing - column * horizontalSpacing / spanCount);
            outRect.right = (int) ((column + 1) * horizontalSpacing / spanCount);
            if (position < spanCount) {
                outRect.top = (int) verticalSpacing;
            }
            outRect.bottom = (int) verticalSpacing;
        } else {
            outRect.left = (int) (column * horizontalSpacing / spanCount);
            outRect.right = (int) (horizontalSpacing - (column + 1) * horizontalSpacing / spanCount);
            if (position >= spanCount) {
                outRect.top = (int) verticalSpacing;
            }
        }
    }
}
