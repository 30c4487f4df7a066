/*
 * Callbacks that AppFactory picks from according to the saved language code.
 */
package app.water.config;

public interface AppLanguage {
    void onEnglish();
    void onArabic();
    void onKurdish();
}
