/*
 * Holds the app-scoped permission name as a constant for code references.
 */
package app.water;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "app.water.permission.C2D_MESSAGE";
    }
}
