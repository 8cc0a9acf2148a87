package com.solrino.collect.login.account;

/**
 * Signing out and cancelling the account, as LoginFactory hands it out.
 */
public interface ILogoutUtil {

    void logout(String source);

    void logout(String source, int jumpType);

    void cancelPrivacyLogout(String source, int jumpType);

    void resetLogoutStatus();

    void restAppStatus();

    void setPasswordLogin(boolean passwordLogin);

    void clearWBAccount();

    void goLogout();

    void goToMainActivity();
}
