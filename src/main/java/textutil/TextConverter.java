package textutil;

/**
 * The step BaseTextChatVH runs a chat text through before linking it. No caller or file shows a
 * conversion for it to make, so the text is handed on as it is.
 */
public final class TextConverter {

    private TextConverter() {
    }

    public static String convert(String text) {
        return text;
    }
}
