package app.water.models.foods;

/**
 * Has no fields; nothing reads this image size.
 */
public class FoodDataImageConversionsLarge {
}
