/*
 * Empty class with no fields or methods, usable only as a marker type.
 */
package app.water.models;

public class UpdateBadge {

}
