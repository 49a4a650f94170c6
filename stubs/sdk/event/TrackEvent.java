package event;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the conversion-tracking SDK's event (no registry serves that SDK): it keeps the
 * event's name, attributes and params and only logs them when sent.
 */
public class TrackEvent {
    public final String name;
    public JSONObject attributes;
    public JSONObject params;

    public TrackEvent(String name) {
        this.name = name;
    }

    public void send(String tag) {
        Log.i("TrackEvent", tag + " " + name + " " + params);
    }
}
