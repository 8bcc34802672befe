package it.bper.model.utils;

/**
 * How the user signs in. The name is sent as the login's ValidateType.
 */
public enum LoginType {
    LOGIN("email"),
    REGISTER("register"),
    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    /**
     * The server's name of the type, not the constant's name().
     */
    public String getName() {
        return value;
    }
}
