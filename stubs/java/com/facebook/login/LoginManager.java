/*
 * Stand-in for the Facebook SDK's login manager (Facebook sign-in is not rebuilt here): it only
 * keeps whether a Facebook session is open, and logOut closes it.
 */
package com.facebook.login;

public class LoginManager {

    private static LoginManager instance;
    private boolean loggedIn;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        loggedIn = false;
    }
}
