package com.solrino.collect.login.guide;

/**
 * A place that may ask for the login guide: LoginGuideManager.tryShowGuide shows the login page
 * only when the detector is not intercepted and allows it.
 */
public interface LoginGuide {

    boolean isIntercepted();

    boolean isAllowed();
}
