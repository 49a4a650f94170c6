/*
 * Declares a single no-argument notification for when work finishes.
 */
package miteDor;

public
interface Callback {
    void onDone();
}
