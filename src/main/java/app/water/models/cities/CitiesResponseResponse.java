package app.water.models.cities;

/**
 * Has no fields; nothing reads the cities of a CitiesResponse.
 */
public class CitiesResponseResponse {
}
