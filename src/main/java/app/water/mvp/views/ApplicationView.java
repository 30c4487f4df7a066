package app.water.mvp.views;

import app.water.config.AppLanguage;

/**
 * Implemented by the host activity: one language callback from AppLanguage, then the start of the
 * first screen.
 */
public interface ApplicationView extends AppLanguage {

    void onStartApplication();
}
