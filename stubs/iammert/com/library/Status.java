/*
 * Stand-in for ConnectionStatusView's Status: the states the view can show.
 */
package iammert.com.library;

public enum Status {
    COMPLETE,
    LOADING,
    ERROR
}
