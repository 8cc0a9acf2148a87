/*
 * Has no fields; an instance carries nothing but its type.
 */
package app.event2;

public class PriceStatusHolder {

    public PriceStatusHolder() {
    }
}
