package app.water.models;

/**
 * Has no fields; nothing reads the data of a RegisterResponse.
 */
public class RegisterResponseData {
}
