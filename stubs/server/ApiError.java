// Part of the backend stand-in (see StubServer): a refused request.
package server;

public class ApiError extends Exception {

    /** 200 for errors the envelope carries (success false); else the HTTP status sent. */
    public final int status;
    public final String errCode;

    public ApiError(String errCode, String errMsg) {
        this(200, errCode, errMsg);
    }

    public ApiError(int status, String errCode, String errMsg) {
        super(errMsg);
        this.status = status;
        this.errCode = errCode;
    }
}
