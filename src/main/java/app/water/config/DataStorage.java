/*
 * Persists the signed-in account as a JSON string under APP_ACCOUNT, using Moshi to convert
 * between AppAccountResponseData and text. One instance is created eagerly and shared through
 * getInstance. saveAppAccount writes the JSON, getAppAccount parses it back, and deleteAccount
 * clears both the account and the token entries.
 */
package app.water.config;

import app.water.models.account.AppAccountResponseData;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class DataStorage {
    private static DataStorage ourInstance = new DataStorage();

    public static DataStorage getInstance() {
        return ourInstance;
    }

    private DataStorage() {
    }


    /**
     * Delete Account
     */
    public void deleteAccount() {
        AppRecord.put(AppRecord.APP_ACCOUNT, null);
        AppRecord.put(AppRecord.TOKEN, null);
    }

    /**
     * get account data
     *
     * @return account data
     */
    public AppAccountResponseData getAppAccount() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<AppAccountResponseData> jsonAdapter = moshi.adapter(AppAccountResponseData.class);
        AppAccountResponseData userResponse = null;
        try {
            // When nothing is stored, the empty fallback string is parsed. Any IOException is
            // swallowed and null is returned, so callers must handle a null account.
            userResponse = jsonAdapter.fromJson(AppRecord.get(AppRecord.APP_ACCOUNT, ""));
        } catch (IOException e) {

        }
        return userResponse;
    }

    /**
     * save account data
     */
    public void saveAppAccount(AppAccountResponseData loginResponse) {
        Moshi moshi = new Moshi.Builder().build();
        AppRecord.put(AppRecord.APP_ACCOUNT, moshi.adapter(AppAccountResponseData.class).toJson(loginResponse));
    }
}
