/* Replacement server (stand-in for the app's backend, which can't be had): a refusal with the backend's code and message. */
package server.core;

public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A field the call needs is missing or empty. */
    public static ApiError missing(String field) {
        return new ApiError("PARAM0001", field + "不能为空");
    }
}
