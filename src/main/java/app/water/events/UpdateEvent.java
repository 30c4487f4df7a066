/*
 * Empty class with no state; only the type of an instance carries meaning.
 */
package app.water.events;

public class UpdateEvent {
}
