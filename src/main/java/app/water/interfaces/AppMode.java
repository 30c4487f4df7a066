/*
 * Callback pair, without arguments, for switching into login mode or logout mode.
 */
package app.water.interfaces;

public interface AppMode {
    void onLoginMode();

    void onLogoutMode();
}
