package app.water.models.about;

/**
 * Reply of the about call, holding the about texts in response. code is set by the job: 200 on
 * success, the HTTP status otherwise, -1 when the job gave up.
 */
public class About {

    private int code;
    private AboutResponse response;

    public About() {
    }

    public About(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AboutResponse getResponse() {
        return response;
    }
}
