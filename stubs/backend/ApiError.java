// Replacement for the app's backend server: a reply with a status other than 200.
package backend;

public class ApiError extends RuntimeException {
    public final int status;
    public final Object response;

    public ApiError(int status, String message) {
        this(status, message, null);
    }

    public ApiError(int status, String message, Object response) {
        super(message);
        this.status = status;
        this.response = response;
    }
}
