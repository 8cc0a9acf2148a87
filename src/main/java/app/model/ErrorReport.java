package app.model;

import org.json.JSONObject;

/**
 * Carries an error message with its token, creator, version, severity and process name, and
 * serialises them to JSON under short keys. toString returns that JSON text.
 */
public class ErrorReport {
    public String token = "";
    public String creator = "";
    public String version = "";
    public String error;
    public int severity = -1;
    public String processName = "";
    public long timestamp = 0L;

    public ErrorReport(String error) {
        this.error = error;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        // If a put fails, the exception is dropped and the object is returned holding whatever
        // keys were already added.
        try {
            result.put("tk", token).put("vd", version).put("cr", creator).put("err", error).put("sl", severity).put("pr", processName);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
