/*
 * Holds one saved user name and password pair for the login screen; toString returns only the user
 * name, so a list adapter that renders items through toString shows names and never passwords.
 */
package adapter;

/**
 * A saved login offered in the user-name field.
 */
public class AutoCorrectItem {
    private final String userName;
    private final String password;

    public AutoCorrectItem(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return userName;
    }
}
