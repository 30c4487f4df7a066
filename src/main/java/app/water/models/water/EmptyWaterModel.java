/*
 * Declares no fields or methods, and @SuppressWarnings("all") silences every compiler warning for
 * it.
 */
package app.water.models.water;

@SuppressWarnings("all")
public class EmptyWaterModel {
}
