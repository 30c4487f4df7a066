/*
 * Pairs an integer code with a RealmList of city entries; both are plain fields, and code reads 0
 * until set.
 */
package app.water.models.cities;

import io.realm.RealmList;

public class CitiesResponse {

    private int code;
    private RealmList<CitiesResponseResponse> response;



    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RealmList<CitiesResponseResponse> getResponse() {
        return response;
    }

    public void setResponse(RealmList<CitiesResponseResponse> response) {
        this.response = response;
    }
}
