package app.login;

import com.solrino.collect.login.guide.LoginGuide;

/**
 * Redeclares isLoggedIn, so every implementer must provide it.
 */
public interface LoginCheckCallback extends LoginGuide {

    @Override
    boolean isLoggedIn();
}
