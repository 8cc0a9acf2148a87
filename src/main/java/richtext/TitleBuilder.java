package richtext;

import android.text.SpannableString;

/**
 * Builds the display text of a chat message for the IM service's buildTitle (ChatCommentAdapter shows chat
 * texts through it). The app keeps no emoticon table that maps message codes to images, so the text is shown
 * as sent; lineHeight is the height inline images would be scaled to.
 */
public class TitleBuilder {

    /**
     * A null text gives an empty one.
     */
    public static CharSequence build(String text, int lineHeight) {
        return new SpannableString(text == null ? "" : text);
    }
}
