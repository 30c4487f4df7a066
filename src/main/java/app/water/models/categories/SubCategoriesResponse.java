package app.water.models.categories;

/**
 * code is set by the job: 200 on success, the HTTP status otherwise, -1 when the job gave up.
 */
public class SubCategoriesResponse {

    private int code;

    public SubCategoriesResponse() {
    }

    public SubCategoriesResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
