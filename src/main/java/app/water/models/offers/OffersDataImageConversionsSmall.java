package app.water.models.offers;

/**
 * Has no fields; nothing reads this image size.
 */
public class OffersDataImageConversionsSmall {
}
