package holder;

/**
 * StringHolder
 */
public class StringHolder {
    /**
     * value
     */
    public String value;

    /**
     * constructor
     * @param value initial value
     */
    public StringHolder(String value) {
        // The field is public and may hold null; nothing checks the value given here.
        this.value = value;
    }
}
