/*
 * Checks that the language stored in AppRecord drives both AppFactory's language callback and
 * LanguageDictionary's text. A helper records which callback fired, and the test stores each
 * language in turn, comparing the callback against the word for done.
 */
package app.water.config;

import app.water.ui.activities.ApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LanguageDictionaryTest {

    /** The callback that AppFactory calls for the stored language, or "" for none. */
    private static String called() {
        // Each callback appends its code, so an empty result means no callback was invoked.
        StringBuilder called = new StringBuilder();
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                called.append("en");
            }

            @Override
            public void onArabic() {
                called.append("ar");
            }

            @Override
            public void onKurdish() {
                called.append("ku");
            }
        });
        return called.toString();
    }

    @Test
    public void theStoredLanguagePicksOneCallbackAndOneText() {
        // The activity is built without being started, and serves only as the argument passed to
        // getDone.
        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class).get();
        LanguageDictionary dictionary = LanguageDictionary.getInstance();

        // Nothing stored counts as Arabic.
        assertEquals("ar", called());
        assertEquals("تم", dictionary.getDone(activity));

        AppRecord.put(AppRecord.LANGUAGE, "en");
        assertEquals("en", called());
        assertEquals("Done", dictionary.getDone(activity));

        AppRecord.put(AppRecord.LANGUAGE, "ku");
        assertEquals("ku", called());
        assertEquals("باشە", dictionary.getDone(activity));

        AppRecord.put(AppRecord.LANGUAGE, "fr");
        // An unknown code matches no callback and no text, rather than falling back to Arabic as
        // an unset language does.
        assertEquals("", called());
        assertEquals("", dictionary.getDone(activity));
    }
}
