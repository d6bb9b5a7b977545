/*
 * Unchecked exception that carries a message and an integer code, which is -1 unless the
 * two-argument constructor sets one, such as 403 for authentication failures.
 */
package co.ralrenor;

/**
 * Exception raised by the RalreNor SDK
 */
public class RalreNorException extends RuntimeException {

    class ErrorCodes {

        public static final int UNKNOWN_ERROR = -1;
        public static final int AUTH_ERROR = 403;

    }

    private int errorCode = ErrorCodes.UNKNOWN_ERROR;

    public RalreNorException(String message) {
        super(message);
    }

    public RalreNorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public RalreNorException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
