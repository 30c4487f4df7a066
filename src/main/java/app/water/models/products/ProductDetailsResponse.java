package app.water.models.products;

/**
 * code is set by the job: 200 on success, the HTTP status otherwise, -1 when the job gave up.
 */
public class ProductDetailsResponse {

    private int code;

    public ProductDetailsResponse() {
    }

    public ProductDetailsResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
