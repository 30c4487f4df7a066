/*
 * Reads the saved language code, falling back to the default, and calls the matching callback. An
 * unrecognised code calls none of them.
 */
package app.water.config;

import com.pixplicity.easyprefs.library.Prefs;

public class AppFactory {
    public static void determineAppLanguage(AppLanguage language){
        if(Prefs.getString("language",AppConfig.DEFAULT_LANGUAGE).equals("ar")){
            language.onArabic();
        }

        else if(Prefs.getString("language",AppConfig.DEFAULT_LANGUAGE).equals("en")){
            language.onEnglish();
        }

        else if(Prefs.getString("language",AppConfig.DEFAULT_LANGUAGE).equals("ku")){
            language.onKurdish();
        }
    }
}
