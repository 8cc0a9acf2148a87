/*
 * Mutable pair of an integer code and a message string, both public fields.
 */
package app.event2;

public class CodeMessage {

    public int code;
    public String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
