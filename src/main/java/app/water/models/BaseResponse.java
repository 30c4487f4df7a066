package app.water.models;

/**
 * Plain reply of the calls that return no data. Jobs set code to 200 on success, or build one with
 * the HTTP code (or -1 when the job gave up).
 */
public class BaseResponse {

    private int code;
    private String message;

    public BaseResponse() {
    }

    public BaseResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
