package app.water.models;

/**
 * Has no fields; nothing reads the message of a RegisterResponse.
 */
public class RegisterResponseMessage {
}
