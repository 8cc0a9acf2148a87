/*
 * Locates four corner points of a black region in a binary image. The constructor fixes a small
 * start box around a point, and detect grows that box until its borders are all white. detect then
 * walks diagonal segments inward from each box corner with findBlackPointOnSegment, and
 * expandCorners shifts the four hits by one pixel each. Every failure is reported as
 * NotFoundException: a start box off the image, a box reaching an edge, or a corner with no black.
 */
package detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.MathUtils;

public final class CornerDetector {
    private static final int INIT_SIZE = 10;
    private static final int SKIP_STEP = 1;
    private final int bottom;
    private final BitMatrix image;
    private final int imageHeight;
    private final int imageWidth;
    private final int left;
    private final int right;
    private final int top;

    public CornerDetector(BitMatrix image) throws NotFoundException {
        // Uses a 10-pixel start box, the same as INIT_SIZE, centred on the image. Integer division
        // rounds odd sizes down.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    public CornerDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        int height = image.getHeight();
        this.imageHeight = height;
        int width = image.getWidth();
        this.imageWidth = width;
        // Example: a 100x80 image with the default arguments gives left 45, right 55, top 35 and
        // bottom 45.
        int halfSize = initSize / 2;
        this.left = x - halfSize;
        this.right = x + halfSize;
        this.top = y - halfSize;
        this.bottom = y + halfSize;
        // The starting box must lie fully inside the image, with right and bottom strictly below
        // width and height; otherwise NotFoundException is thrown.
        if (this.top < 0 || this.left < 0 || this.bottom >= height || this.right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Moves each corner one pixel outward, depending on which side the rectangle leans to.
    private ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
        float brX = bottomRight.getX();
        float brY = bottomRight.getY();
        float blX = bottomLeft.getX();
        float blY = bottomLeft.getY();
        float trX = topRight.getX();
        float trY = topRight.getY();
        float tlX = topLeft.getX();
        float tlY = topLeft.getY();
        // For an image 200 wide, brX 90 takes this branch. The shifts are topLeft (-1,+1),
        // bottomLeft (+1,+1), topRight (-1,-1) and bottomRight (+1,-1). The other branch uses
        // (+1,+1), (+1,-1), (-1,+1) and (-1,-1). Both branches return the corners in the order
        // topLeft, bottomLeft, topRight, bottomRight.
        if (brX < this.imageWidth / 2.0f) {
            return new ResultPoint[]{new ResultPoint(tlX - 1.0f, 1.0f + tlY), new ResultPoint(blX + 1.0f, blY + 1.0f), new ResultPoint(trX - 1.0f, trY - 1.0f), new ResultPoint(brX + 1.0f, brY - 1.0f)};
        }
        return new ResultPoint[]{new ResultPoint(tlX + 1.0f, tlY + 1.0f), new ResultPoint(blX + 1.0f, blY - 1.0f), new ResultPoint(trX - 1.0f, trY + 1.0f), new ResultPoint(brX - 1.0f, brY - 1.0f)};
    }

    /**
     * Checks from start to end inclusive. When horizontal is true it walks x along row fixed;
     * otherwise it walks y down column fixed.
     */
    private boolean hasBlackAlongLine(int start, int end, int fixed, boolean horizontal) {
        int position = start;
        if (horizontal) {
            while (position <= end) {
                if (this.image.get(position, fixed)) {
                    return true;
                }
                position++;
            }
            return false;
        }
        while (position <= end) {
            if (this.image.get(fixed, position)) {
                return true;
            }
            position++;
        }
        return false;
    }

    private ResultPoint findBlackPointOnSegment(float fromX, float fromY, float toX, float toY) {
        // The number of steps is the rounded segment length. Positions 0 to steps-1 are sampled,
        // so the end point itself is never tested. A length that rounds to 0 skips the loop and
        // returns null.
        int steps = MathUtils.round(MathUtils.distance(fromX, fromY, toX, toY));
        float stepCount = steps;
        float stepX = (toX - fromX) / stepCount;
        float stepY = (toY - fromY) / stepCount;
        for (int i = 0; i < steps; i++) {
            float step = i;
            int x = MathUtils.round((step * stepX) + fromX);
            int y = MathUtils.round((step * stepY) + fromY);
            if (this.image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }
        return null;
    }

    /**
     * Grows a box from the start area until none of its sides touches black, then searches each
     * corner diagonally for black. Throws NotFoundException if the box reaches the image edge or a corner has no
     * black.
     */
    public ResultPoint[] detect() throws NotFoundException {
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;
        boolean sizeExceeded = false;
        boolean foundOnBottom = false;
        boolean foundOnRight = false;
        boolean foundOnLeft = false;
        boolean foundOnTop = false;
        // Starts true only so the growth loop runs at least once. Each pass resets it and sets it
        // again if any side moved onto black.
        boolean foundOnBorder = true;
        // Grow the rectangle outward while any of its borders still touches black pixels.
        while (true) {
            if (!foundOnBorder) {
                break;
            }
            foundOnBorder = false;
            boolean rightHasBlack = true;
            // Until black has been seen on this side, the side keeps moving out through white
            // columns. After that, it stops at the first all-white column. A side that never meets
            // black runs to the edge.
            while ((rightHasBlack || !foundOnRight) && right < this.imageWidth) {
                boolean blackOnRight = hasBlackAlongLine(top, bottom, right, false);
                if (blackOnRight) {
                    right++;
                    foundOnBorder = true;
                    foundOnRight = true;
                } else if (!foundOnRight) {
                    right++;
                }
                rightHasBlack = blackOnRight;
            }
            // Reaching the image edge on any side aborts the search, and the exception is thrown
            // after the loop.
            if (right >= this.imageWidth) {
                sizeExceeded = true;
                break;
            }
            boolean bottomHasBlack = true;
            while ((bottomHasBlack || !foundOnBottom) && bottom < this.imageHeight) {
                boolean blackOnBottom = hasBlackAlongLine(left, right, bottom, true);
                if (blackOnBottom) {
                    bottom++;
                    foundOnBorder = true;
                    foundOnBottom = true;
                } else if (!foundOnBottom) {
                    bottom++;
                }
                bottomHasBlack = blackOnBottom;
            }
            if (bottom >= this.imageHeight) {
                sizeExceeded = true;
                break;
            }
            boolean leftHasBlack = true;
            while ((leftHasBlack || !foundOnLeft) && left >= 0) {
                boolean blackOnLeft = hasBlackAlongLine(top, bottom, left, false);
                if (blackOnLeft) {
                    left--;
                    foundOnBorder = true;
                    foundOnLeft = true;
                } else if (!foundOnLeft) {
                    left--;
                }
                leftHasBlack = blackOnLeft;
            }
            if (left < 0) {
                sizeExceeded = true;
                break;
            }
            boolean topHasBlack = true;
            while ((topHasBlack || !foundOnTop) && top >= 0) {
                // This side stores the scan result directly, but the stepping rule is the same as
                // for the other three sides.
                topHasBlack = hasBlackAlongLine(left, right, top, true);
                if (topHasBlack) {
                    top--;
                    foundOnBorder = true;
                    foundOnTop = true;
                } else if (!foundOnTop) {
                    top--;
                }
            }
            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }
        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }
        // maxSize is the final box width, and it caps the diagonal offset for all four corner
        // searches.
        int maxSize = right - left;
        ResultPoint bottomLeft = null;
        for (int i = 1; bottomLeft == null && i < maxSize; i++) {
            // Each pass cuts off the corner at distance i. For example, i = 3 samples from (left,
            // bottom-3) toward (left+3, bottom). The first black pixel found is the corner.
            bottomLeft = findBlackPointOnSegment(left, bottom - i, left + i, bottom);
        }
        if (bottomLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topLeft = null;
        for (int i = 1; topLeft == null && i < maxSize; i++) {
            // The top-left segment runs from the left edge down by i to the top edge right by i.
            topLeft = findBlackPointOnSegment(left, top + i, left + i, top);
        }
        if (topLeft == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint topRight = null;
        for (int i = 1; topRight == null && i < maxSize; i++) {
            // The right-hand corners mirror this, with segments starting on the right edge and
            // running left.
            topRight = findBlackPointOnSegment(right, top + i, right - i, top);
        }
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint bottomRight = null;
        for (int i = 1; bottomRight == null && i < maxSize; i++) {
            bottomRight = findBlackPointOnSegment(right, bottom - i, right - i, bottom);
        }
        if (bottomRight != null) {
            // The arguments are passed in bottomRight, bottomLeft, topRight, topLeft order, which
            // is what expandCorners expects.
            return expandCorners(bottomRight, bottomLeft, topRight, topLeft);
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
