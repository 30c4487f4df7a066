package app.water.models.account;

/**
 * Reply of login, registration and account update. data is kept as a plain object and read back
 * as AppAccountResponseData by the jobs. code is set by the jobs, not by the server.
 */
public class AppAccountResponse {

    private int code;
    private String token;
    private Object data;

    public AppAccountResponse() {
    }

    public AppAccountResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public Object getData() {
        return data;
    }
}
