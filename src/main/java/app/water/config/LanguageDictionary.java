/*
 * Returns user-facing messages in the language stored under AppRecord.LANGUAGE, picking between
 * "ar", "en" and "ku" string resources. Every method follows the same chain: it reads the
 * preference with "ar" as the fallback, compares it against each code in turn, and loads the
 * matching R.string entry through the given Activity. Any other code yields an empty string.
 * Because the preference is read again on each comparison, a change to the language takes effect
 * on the next call. One instance is created eagerly and shared through getInstance.
 */
package app.water.config;

import android.app.Activity;

import app.water.R;

import com.pixplicity.easyprefs.library.Prefs;

public class LanguageDictionary {
    private static LanguageDictionary ourInstance = new LanguageDictionary();

    public static LanguageDictionary getInstance() {
        return ourInstance;
    }

    private LanguageDictionary() {
    }


    /**
     * Example: with LANGUAGE unset, the fallback "ar" matches the first test and R.string.ar_89 is
     * returned.
     */
    public String passwordNotMatch(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_89) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_89) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_89) : "";

    }



    /**
     * With LANGUAGE set to "en", the first comparison fails and the second selects R.string.en_82.
     */
    public String enterPassword(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_82) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_82) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_82) : "";

    }



    /**
     * A stored code such as "fr" fails all three comparisons, so the caller gets an empty string
     * instead of a message.
     */
    public String enterAllData(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_88) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_88) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_88) : "";

    }



    /**
     * Selects resource 23 in the stored language; the Activity serves only as the context for the
     * resource lookup.
     */
    public String yesDelete(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_23) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_23) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_23) : "";

    }

    /**
     * Loads resource 22 for the stored language, with up to three preference reads per call, one
     * for each comparison.
     */
    public String recovryMessage(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_22) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_22) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_22) : "";

    }
    /**
     * Loads resource 21; the "ku" branch is reached only after both the "ar" and "en" comparisons
     * fail.
     */
    public String sure(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_21) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_21) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_21) : "";

    }



    /**
     * Returns resource 24 in the stored language, or an empty string for an unrecognised code.
     */
    public String deleted(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_24) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_24) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_24) : "";

    }


    /**
     * Returns resource 25; the comparison is case-sensitive, so a stored "EN" yields an empty
     * string.
     */
    public String deletedMessage(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_25) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_25) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_25) : "";

    }

    /**
     * Loads resource 78 using the same three-way language selection.
     */
    public String enterMobile(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_78) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_78) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_78) : "";

    }


    /**
     * Loads resource 74; since the language is read on every call, changing the preference alters
     * the next result without recreating this singleton.
     */
    public String error(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_74) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_74) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_74) : "";

    }


    /**
     * Loads resource 83 in the stored language, or the Arabic resource when no language has been
     * saved.
     */
    public String loginInfoError(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_83) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_83) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_83) : "";

    }

    /**
     * Loads resource 1; supporting another language would need a new branch here and in every
     * other method, plus matching resources.
     */
    public String getDone(Activity activity){
        return Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar") ? activity.getString(R.string.ar_1) :
                Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en") ? activity.getString(R.string.en_1) :
                        Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku") ? activity.getString(R.string.ku_1) : "";

    }

}
