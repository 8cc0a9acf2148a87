/*
 * Handles one kind of delimiter run: its opening and closing characters, a minimum length,
 * processing an opener and closer Text pair using delimiterUse delimiters, and comparing two
 * commonmark Delimiters.
 */
package markdown3;

import org.commonmark.internal.Delimiter;
import org.commonmark.node.Text;

public interface DelimiterProcessor {
    char getOpeningCharacter();

    char getClosingCharacter();

    int getMinLength();

    void process(Text opener, Text closer, int delimiterUse);

    int compareDelimiters(Delimiter opener, Delimiter closer);
}
