/*
 * Round-trips one account through DataStorage. The store starts with no account, then takes an
 * account parsed by Gson from server-shaped JSON, stored together with a token in AppRecord. Each
 * field is read back, and deleting the account must clear both the account and the token.
 */
package app.water.config;

import app.water.models.account.AppAccountResponseData;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    @Test
    public void savesReadsAndDeletesTheAccount() {
        assertNull(DataStorage.getInstance().getAppAccount());
        // As LoginJob reads the server's data object and stores it with the token.
        AppAccountResponseData account = new Gson().fromJson(new JsonParser().parse(
                "{\"name\":\"سارة\",\"username\":\"07701112233\",\"area_id\":\"2\",\"city_name\":\"شورش\",\"lat\":\"33.31280563\"}"),
                AppAccountResponseData.class);
        AppRecord.put("token", "abc");
        DataStorage.getInstance().saveAppAccount(account);

        AppAccountResponseData read = DataStorage.getInstance().getAppAccount();
        assertEquals("سارة", read.getName());
        assertEquals("07701112233", read.getUsername());
        assertEquals("2", read.getArea_id());
        assertEquals("شورش", read.getCity_name());
        assertEquals("33.31280563", read.getLat());
        // Email was absent from the JSON, so it reads back as null rather than as an empty string.
        assertNull(read.getEmail());

        DataStorage.getInstance().deleteAccount();
        assertNull(DataStorage.getInstance().getAppAccount());
        // Deleting the account also removes the token stored in AppRecord before the save.
        assertNull(AppRecord.get("token", null));
    }
}
