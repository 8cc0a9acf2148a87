/*
 * Carries one bind-type string, which defaults to ROOM_BIND_TYPE when the no-argument constructor
 * is used.
 */
package app.event2;

public class BindTypeHolder {

    public static final String ROOM_BIND_TYPE = "bindType_Room";
    public static final String RADIO_BIND_TYPE = "bindtype_radio";

    private String bindType = BindTypeHolder.ROOM_BIND_TYPE;

    public BindTypeHolder() {
    }

    /**
     * Stores the argument unchecked, so any string, including null, is kept.
     */
    public BindTypeHolder(String bindType) {
        this.bindType = bindType;
    }

    public String getBindType() {
        return bindType;
    }
}
