package app.login;

import com.solrino.collect.login.guide.LoginGuide;

/**
 * Adds isLoggedIn to the login guide's checks, so every implementer must provide it.
 */
public interface LoginCheckCallback extends LoginGuide {

    boolean isLoggedIn();
}
