/*
 * Checked exception that carries an integer error code next to the usual message and cause, and
 * prints that code before the stack trace.
 */
package app.error.codes;

import java.io.PrintStream;
import java.io.PrintWriter;

public class AccsException extends Exception {
    /**
     * Left at 0 by the message-only constructor; it is public and mutable, so callers can read or
     * replace it after construction.
     */
    public int errorCode;

    public AccsException(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void printStackTrace(PrintWriter printWriter) {
        // Both printStackTrace overloads write the code first, so it comes before the trace in
        // either kind of output.
        printWriter.println("errorCode = " + this.errorCode);
        super.printStackTrace(printWriter);
    }

    public AccsException(String message) {
        super(message);
    }

    public AccsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AccsException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public AccsException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    @Override
    public void printStackTrace(PrintStream printStream) {
        printStream.println("errorCode = " + this.errorCode);
        super.printStackTrace(printStream);
    }
}
