/*
 * Finds the extreme points of a black shape in a binary image by sweeping scan lines outward from
 * the image centre. detectCorners drives the search: scanForPoint steps a line in one direction
 * until findModuleRange finds no black run on it. Each later scan is bounded by points found
 * earlier, so the scans must run in their current order. Failures surface as NotFoundException.
 */
package detector;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.NotFoundException;

@Deprecated
public final class BorderLocator {
    private static final int MAX_MODULE_SIZE = 32;
    private final BitMatrix image;

    public BorderLocator(BitMatrix image) {
        this.image = image;
    }

    // Returns the black range around the center along one line, tolerating white gaps up to maxWhiteRun.
    private int[] findModuleRange(int fixedDimension, int maxWhiteRun, int minDim, int maxDim, boolean horizontal) {
        // Example: with minDim 0 and maxDim 10, black pixels at 3..6 and white elsewhere, the
        // result is [3, 6]. A single black pixel at 5 gives start and end both 5 and returns null.
        int center = (minDim + maxDim) / 2;
        int start = center;
        while (true) {
            if (start < minDim) {
                break;
            }
            // When horizontal is true, the position indexes x along row fixedDimension; otherwise
            // it indexes y down column fixedDimension.
            if (horizontal ? this.image.get(start, fixedDimension) : this.image.get(fixedDimension, start)) {
                start--;
            } else {
                // At a white pixel, measure how far the white gap reaches toward minDim.
                int whiteRunStart = start - 1;
                while (true) {
                    if (whiteRunStart < minDim) {
                        break;
                    }
                    if (horizontal ? this.image.get(whiteRunStart, fixedDimension) : this.image.get(fixedDimension, whiteRunStart)) {
                        break;
                    }
                    whiteRunStart--;
                }
                // The run ends when the gap touches the lower bound or is longer than maxWhiteRun.
                // Example: with maxWhiteRun 2, white at 7 and 6 and black at 5, the gap is 7 - 5 =
                // 2, so the scan continues from 5.
                if (whiteRunStart < minDim || start - whiteRunStart > maxWhiteRun) {
                    break;
                }
                start = whiteRunStart;
            }
        }
        // start sits one step past the last black pixel, so adding 1 gives the first black
        // position. The forward scan below mirrors this and subtracts 1.
        int rangeStart = start + 1;
        int end = center;
        while (true) {
            if (end >= maxDim) {
                break;
            }
            if (horizontal ? this.image.get(end, fixedDimension) : this.image.get(fixedDimension, end)) {
                end++;
            } else {
                int whiteRunEnd = end + 1;
                while (true) {
                    if (whiteRunEnd >= maxDim) {
                        break;
                    }
                    if (horizontal ? this.image.get(whiteRunEnd, fixedDimension) : this.image.get(fixedDimension, whiteRunEnd)) {
                        break;
                    }
                    whiteRunEnd++;
                }
                if (whiteRunEnd >= maxDim || whiteRunEnd - end > maxWhiteRun) {
                    break;
                }
                end = whiteRunEnd;
            }
        }
        int rangeEnd = end - 1;
        // A run shorter than two pixels, or a white centre with no bridgeable black, returns null.
        if (rangeEnd <= rangeStart) {
            return null;
        }
        return new int[]{rangeStart, rangeEnd};
    }

    /**
     * Moves the scan line by (deltaX, deltaY) from the center until a line has no black range,
     * then returns an end of the last range that had one. Leaving the bounds, or finding the first
     * line empty, throws NotFoundException.
     */
    private ResultPoint scanForPoint(int x, int deltaX, int left, int right, int centerY, int deltaY, int top, int bottom, int maxWhiteRun) throws NotFoundException {
        int y = centerY;
        int[] lastRange = null;
        while (true) {
            // Bounds are checked before every line, including the first, so a start point outside
            // the box throws at once.
            if (y >= bottom || y < top || x >= right || x < left) {
                throw NotFoundException.getNotFoundInstance();
            }
            // With deltaX 0 the line moves vertically and each probe is a row; otherwise the line
            // moves sideways and each probe is a column.
            int[] range = deltaX == 0 ? findModuleRange(y, maxWhiteRun, left, right, true) : findModuleRange(x, maxWhiteRun, top, bottom, false);
            if (range == null) {
                if (lastRange == null) {
                    throw NotFoundException.getNotFoundInstance();
                }
                if (deltaX == 0) {
                    // The current line had no black, so step back to the last line that did.
                    int lastY = y - deltaY;
                    int rangeStart = lastRange[0];
                    if (rangeStart < x) {
                        // A range straddling x yields its right end when moving up (deltaY <= 0)
                        // and its left end when moving down. A range entirely left of x yields its
                        // start, and one starting at or after x yields its end.
                        return lastRange[1] > x ? new ResultPoint(lastRange[deltaY <= 0 ? 1 : 0], lastY) : new ResultPoint(rangeStart, lastY);
                    }
                    return new ResultPoint(lastRange[1], lastY);
                }
                int lastX = x - deltaX;
                int rangeStart = lastRange[0];
                if (rangeStart < centerY) {
                    // Same rule along y: a range straddling centerY yields its lower end when
                    // moving right and its upper end when moving left.
                    return lastRange[1] > centerY ? new ResultPoint(lastX, lastRange[deltaX >= 0 ? 1 : 0]) : new ResultPoint(lastX, rangeStart);
                }
                return new ResultPoint(lastX, lastRange[1]);
            }
            y += deltaY;
            x += deltaX;
            lastRange = range;
        }
    }

    public ResultPoint[] detectCorners() throws NotFoundException {
        int height = this.image.getHeight();
        int width = this.image.getWidth();
        int halfHeight = height / 2;
        int halfWidth = width / 2;
        // The step is about 1/256 of the side, but at least 1. For example, a height of 1000 gives
        // 3 and a height of 200 gives 1.
        int deltaY = Math.max(1, height / 256);
        int deltaX = Math.max(1, width / 256);
        // Top point: scan upward from the centre, bridging white gaps up to a quarter of the
        // width.
        ResultPoint pointA = scanForPoint(halfWidth, 0, 0, width, halfHeight, -deltaY, 0, height, halfWidth / 2);
        // Left point: scan leftward, with the top bound set just above the top point.
        ResultPoint pointB = scanForPoint(halfWidth, -deltaX, 0, width, halfHeight, 0, (int) pointA.getY() - 1, height, halfHeight / 2);
        // Right point: scan rightward, with the left bound just left of the left point.
        ResultPoint pointC = scanForPoint(halfWidth, deltaX, (int) pointB.getX() - 1, width, halfHeight, 0, (int) pointA.getY() - 1, height, halfHeight / 2);
        // Bottom point: scan downward, kept horizontally between the left and right points.
        ResultPoint pointD = scanForPoint(halfWidth, 0, (int) pointB.getX() - 1, (int) pointC.getX() + 1, halfHeight, deltaY, (int) pointA.getY() - 1, height, halfWidth / 2);
        // The upward scan is repeated inside the bounds found so far, with a tighter gap tolerance
        // (halfWidth / 4), and replaces the first top point. The result order is top, left, right,
        // bottom.
        return new ResultPoint[]{scanForPoint(halfWidth, 0, (int) pointB.getX() - 1, (int) pointC.getX() + 1, halfHeight, -deltaY, (int) pointA.getY() - 1, (int) pointD.getY() + 1, halfWidth / 4), pointB, pointC, pointD};
    }
}
