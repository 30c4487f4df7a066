package app.water.models.basics;

/**
 * Has no fields; nothing reads the contacts list.
 */
public class BasicsResponseAbout_appContacts {
}
