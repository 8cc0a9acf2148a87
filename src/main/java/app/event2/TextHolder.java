/*
 * Mutable holder of one text string, exposed as a public field.
 */
package app.event2;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
