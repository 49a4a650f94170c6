/*
 * Listener that receives either a JSON string or a completion signal.
 */
package mirivik;

public interface Callback {
    void onMessage(String json);
    void onFinished();
}
