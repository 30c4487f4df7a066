package app.water.models.basics;

/**
 * Reply of the basics call. code is set by the job: 200 on success, the HTTP status otherwise, -1
 * when the job gave up.
 */
public class BasicsResponse {

    private int code;
    private BasicsResponseAbout_app about_app;

    public BasicsResponse() {
    }

    public BasicsResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BasicsResponseAbout_app getAbout_app() {
        return about_app;
    }
}
