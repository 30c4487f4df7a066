package app.water.models.foods;

/**
 * code is set by the job: 200 on success, the HTTP status otherwise, -1 when the job gave up.
 */
public class Food {

    private int code;

    public Food() {
    }

    public Food(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
