package markdown3;

import org.commonmark.node.a0_2;

public interface DelimiterProcessor {
    char getOpeningCharacter();

    char getClosingCharacter();

    int getMinLength();

    /**
     * delimiterUse is the number of delimiter characters used from each side.
     */
    void process(a0_2 opener, a0_2 closer, int delimiterUse);

    int compareDelimiters(Delimiter opener, Delimiter closer);
}
