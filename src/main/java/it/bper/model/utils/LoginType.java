package it.bper.model.utils;

/**
 * How the user signs in. The name is sent as the login's ValidateType.
 */
public enum LoginType {
    LOGIN("email"),
    REGISTER("register"),
    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String name;

    LoginType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
