/*
 * Mutable holder of a single online flag, set at construction and changeable afterwards through
 * setOnLine.
 */
package app.water.events;

public class NetworkStateEvent {

    private boolean isOnLine;

    public NetworkStateEvent(boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }
}
