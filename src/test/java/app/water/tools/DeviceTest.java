/*
 * Checks that convertToEnglishDigits turns Arabic-Indic and Extended Arabic-Indic digits, even
 * when mixed, into ASCII digits and keeps every other character.
 */
package app.water.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DeviceTest {

    @Test
    public void convertsArabicIndicDigitsAndKeepsTheRest() {
        assertEquals("0123456789", Device.convertToEnglishDigits("٠١٢٣٤٥٦٧٨٩"));
        assertEquals("0123456789", Device.convertToEnglishDigits("۰۱۲۳۴۵۶۷۸۹"));
        assertEquals("هاتف 0770 12.5 $ x9", Device.convertToEnglishDigits("هاتف ٠٧۷٠ ١٢.٥ $ x9"));
    }
}
