/*
 * Input filter that drops an inserted chunk when it is exactly one character from a fixed set. A
 * static block builds that set once from single code points and inclusive ranges, storing each as
 * its String form. filter then compares the whole inserted source against the set.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {

	/**
	 * Shared by all instances and filled only in the static block. Overlapping ranges add
	 * duplicates, which the set ignores.
	 */
	private static Set<String> emojiCodePoints = new HashSet<>();

	static {
		// Carriage return and line feed are included, so a line break inserted on its own is
		// dropped.
		addCodePoint(emojiCodePoints, 0x00D);
		addCodePoint(emojiCodePoints, 0x00A);

		// supplemental-symbols-and-pictographs
		addCodePointRange(emojiCodePoints, 0x1F901, 0x1F9FF);
		// emoticons
		addCodePointRange(emojiCodePoints, 0x1F601, 0x1F64F);
		// Dingbats
		addCodePointRange(emojiCodePoints, 0x02702, 0x27B0);
		// transport-and-map-symbols
		addCodePointRange(emojiCodePoints, 0x1F680, 0x1F6C0);
		addCodePoint(emojiCodePoints, 0x024C2);
		// Enclosed Alphanumeric Supplement
		addCodePointRange(emojiCodePoints, 0x1F170, 0x1F251);
		addCodePointRange(emojiCodePoints, 0x1F600, 0x1F636);
		// transport-and-map-symbols
		addCodePointRange(emojiCodePoints, 0x1F681, 0x1F6C5);
		// Miscellaneous Symbols and Pictographs
		addCodePointRange(emojiCodePoints, 0x1F30D, 0x1F567);
		addCodePoint(emojiCodePoints, 0x1F004);
		addCodePoint(emojiCodePoints, 0x1F0CF);
		addCodePointRange(emojiCodePoints, 0x1F300, 0x1F30D);
		addCodePointRange(emojiCodePoints, 0x1F5FB, 0x1F5FF);

		addCodePoint(emojiCodePoints, 0x000A9);
		addCodePoint(emojiCodePoints, 0x000AE);
		addCodePoint(emojiCodePoints, 0x0203C);
		addCodePoint(emojiCodePoints, 0x02049);
		addCodePoint(emojiCodePoints, 0x020E3);
		addCodePoint(emojiCodePoints, 0x02122);
		addCodePoint(emojiCodePoints, 0x02139);
		addCodePointRange(emojiCodePoints, 0x02194, 0x02199);
		addCodePointRange(emojiCodePoints, 0x021A9, 0x021AA);
		addCodePointRange(emojiCodePoints, 0x0231A, 0x0231B);
		addCodePointRange(emojiCodePoints, 0x023E9, 0x023EC);
		addCodePoint(emojiCodePoints, 0x023F0);
		addCodePoint(emojiCodePoints, 0x023F3);
		addCodePointRange(emojiCodePoints, 0x025AA, 0x025AB);
		addCodePointRange(emojiCodePoints, 0x025FB, 0x025FE);
		addCodePointRange(emojiCodePoints, 0x02600, 0x026FE);
		addCodePointRange(emojiCodePoints, 0x02934, 0x02935);
		addCodePointRange(emojiCodePoints, 0x02B05, 0x02B07);
		addCodePointRange(emojiCodePoints, 0x02B1B, 0x02B1C);
		addCodePoint(emojiCodePoints, 0x02B50);
		addCodePoint(emojiCodePoints, 0x02B55);
		addCodePoint(emojiCodePoints, 0x03030);
		addCodePoint(emojiCodePoints, 0x0303D);
		addCodePoint(emojiCodePoints, 0x03297);
		addCodePoint(emojiCodePoints, 0x03299);
	}

	private static void addCodePoint(Set<String> emojiCodePoints,
			int codePoint) {
		if (emojiCodePoints == null) {
			return;
		}

		// Character.toChars gives a surrogate pair for code points above 0xFFFF; for example,
		// 0x1F004 becomes a two-char String, the same form in which such a character arrives as
		// source.
		emojiCodePoints.add(new String(Character.toChars(codePoint)));
	}

	private static void addCodePointRange(Set<String> emojiCodePoints,
			int fromCodePoint, int toCodePoint) {
		if (emojiCodePoints == null) {
			return;
		}

		// An inverted range adds nothing. The bounds are inclusive, so 0x02B05 to 0x02B07 adds
		// three entries.
		if (fromCodePoint > toCodePoint) {
			return;
		}

		for (int i = fromCodePoint; i <= toCodePoint; i++) {
			emojiCodePoints.add(new String(Character.toChars(i)));
		}
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// Matching uses the whole source, not each character, so a chunk of two or more
		// characters, such as pasted text containing a listed one, passes unchanged. Returning ""
		// removes the chunk, and returning source keeps it as typed.
		if (emojiCodePoints.contains(source.toString())) {
			return "";
		} else {
			return source;
		}

	}
}
