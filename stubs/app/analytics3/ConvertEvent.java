// Stand-in for the ad-conversion SDK's event (the SDK that convertsdk.ConvertSdk starts), not
// served by any registry: an event named at construction, with its payload (event), target,
// extra and eventVersion, handed to the SDK by send(tag). Here send reports nothing.
package app.analytics3;

import org.json.JSONObject;

public class ConvertEvent {
    public final String name;
    public String target;
    public JSONObject event;
    public JSONObject extra;
    public String eventVersion;

    public ConvertEvent(String name) {
        this.name = name;
    }

    public void send(String tag) {
    }
}
