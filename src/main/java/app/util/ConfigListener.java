/*
 * Callback contract: receive a changed string value, or reload state.
 */
package app.util;

public interface ConfigListener {
    void onValueChanged(String newValue);
    void refresh();
}
