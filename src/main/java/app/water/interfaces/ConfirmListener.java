/*
 * Callback pair, without arguments, for a positive answer or a negative answer.
 */
package app.water.interfaces;

public interface ConfirmListener {
    void onPositive();

    void onNegative();
}
