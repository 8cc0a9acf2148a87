/*
 * Immutable integer rectangle made of a position and a size, with value equality over all four
 * fields. The constructor accepts any ints without checks, and each read method returns the same
 * value as its getter.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointRect {
	private final int posX;
	private final int posY;

	private final int width;

	private final int height;

	public PointRect(int posX, int posY, int width, int height) {
		this.posX = posX;

		this.posY = posY;

		this.width = width;

		this.height = height;
	}
	public final int getPosX() {
		return posX;
	}

	public final int readPosX() {
		return getPosX();
	}
	public final int getPosY() {
		return posY;
	}

	public final int readPosY() {
		return getPosY();
	}
	public final int getWidth() {
		return width;
	}

	public final int readWidth() {
		return getWidth();
	}
	public final int getHeight() {
		return height;
	}

	public final int readHeight() {
		return getHeight();
	}

	@NotNull public final PointRect copy(int posX, int posY, int width, int height) {
		return new PointRect(posX, posY, width, height);
	}

	/**
	 * Each set bit of defaultsMask takes that field from pointRect instead of the argument: 1 is
	 * posX, 2 is posY, 4 is width and 8 is height; unused is never read. Example: mask 5 on
	 * PointRect(1,2,3,4) with (9,9,9,9) gives PointRect(1,9,3,9).
	 */
	public static PointRect copyWithDefaults(PointRect pointRect, int posX, int posY, int width, int height,
											 int defaultsMask, Object unused) {
		if ((defaultsMask & 1) != 0) {
			posX = pointRect.posX;
		}
		if ((defaultsMask & 2) != 0) {
			posY = pointRect.posY;
		}
		if ((defaultsMask & 4) != 0) {
			width = pointRect.width;
		}
		if ((defaultsMask & 8) != 0) {
			height = pointRect.height;
		}
		return pointRect.copy(posX, posY, width, height);
	}

	@Override public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PointRect)) {
			return false;
		}
		PointRect PosX = (PointRect) other;
		if (this.posX != PosX.posX) {
			return false;
		}
		if (this.posY != PosX.posY) {
			return false;
		}
		if (this.width != PosX.width) {
			return false;
		}
		if (this.height != PosX.height) {
			return false;
		}
		return true;
	}

	@Override public int hashCode() {
		// Folds the fields in order with factor 31, and int overflow wraps. Example: (1,2,3,4)
		// gives 33, then 1026, then 31810.
		int result = posX;
		result = result * 31 + posY;
		result = result * 31 + width;
		result = result * 31 + height;
		return result;
	}

	@NotNull
	@Override
	public String toString() {
		return "PointRect(x=" + this.posX + ", y=" + this.posY + ", w=" + this.width + ", h=" + this.height + ')';
	}
}
