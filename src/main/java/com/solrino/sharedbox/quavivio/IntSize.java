/*
 * Immutable int width and height pair with value equality; each read method returns the same value
 * as its getter.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntSize {

	private final int width;
	private final int height;

	public IntSize(int width, int height) {

		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int readWidth() {
		return this.getWidth();
	}

	public final int getHeight() {
		return this.height;
	}

	public final int readHeight() {
		return this.getHeight();
	}

	@NotNull
	public final IntSize copy(int width, int height) {
		return new IntSize(width, height);
	}

	/**
	 * Bit 1 of defaultsMask takes the width from intSize and bit 2 the height, ignoring the passed
	 * value; unused is never read. Example: mask 1 on IntSize(3,4) with (5,9) gives IntSize(3,9).
	 */
	public static IntSize copyWithDefaults(IntSize intSize, int width, int height, int defaultsMask, Object unused) {
		if ((defaultsMask & 1) != 0) {
			width = intSize.width;
		}
		if ((defaultsMask & 2) != 0) {
			height = intSize.height;
		}
		return intSize.copy(width, height);
	}

	@Override public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof IntSize)) {
			return false;
		}
		IntSize PosX = (IntSize) other;
		if (this.width != PosX.width) {
			return false;
		}
		if (this.height != PosX.height) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Computes width * 31 + height, so equal sizes hash alike; for example (2,3) gives 65.
		int value = this.width;
		int result = value * 31;
		value = this.height;
		return result + value;
	}

	@NotNull
	@Override
	public String toString() {
		return "RefVec2(w=" + this.width + ", h=" + this.height + ')';
	}
}
