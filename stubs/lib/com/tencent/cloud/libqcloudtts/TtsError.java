// Stand-in for part of Tencent Cloud's TTS SDK (com.tencent.cloud.libqcloudtts, not served here; the
// tree holds its engine sources): a synthesis failure with its code and message (and the service's
// own error or the exception behind it, when there is one).
package com.tencent.cloud.libqcloudtts;

public class TtsError {
    private final int code;
    private final String message;
    private final TtsServiceError serviceError;
    private final Exception exception;

    public TtsError(int code, String message) {
        this.code = code;
        this.message = message;
        this.serviceError = null;
        this.exception = null;
    }

    public TtsError(TtsErrorCode errorCode) {
        this(errorCode, null);
    }

    public TtsError(TtsErrorCode errorCode, Exception exception) {
        this.code = errorCode.getCode();
        this.message = exception != null ? errorCode.getMessage() + ": " + exception.getMessage() : errorCode.getMessage();
        this.serviceError = null;
        this.exception = exception;
    }

    public TtsError(TtsServiceError serviceError) {
        this.code = TtsErrorCode.TTS_ERROR_CODE_SERVICE_ERROR.getCode();
        this.message = serviceError.getCode() + ": " + serviceError.getMessage();
        this.serviceError = serviceError;
        this.exception = null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TtsServiceError getServiceError() {
        return serviceError;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "TtsError{code=" + code + ", message='" + message + "'}";
    }
}
