/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package app.water.events;

public class LoginEvent {
}
