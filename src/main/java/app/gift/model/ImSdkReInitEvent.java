/*
 * An empty class: an instance carries nothing but its type.
 */
package app.gift.model;

public class ImSdkReInitEvent {
}
