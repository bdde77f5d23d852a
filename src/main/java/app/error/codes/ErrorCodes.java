package app.error.codes;

import com.alibaba.sdk.android.error.ErrorCode;

/**
 * 错误码：默认错误，以及由错误码和说明组装 ErrorCode 的 Builder。
 */
public class ErrorCodes {

    /**
     * Returned when an intent carries no error code.
     */
    public static final ErrorCode DEFAULT_ERROR = builder(-1, "unknown error").build();

    public static Builder builder(int code, String msg) {
        return new Builder(code, msg);
    }

    /**
     * Detail text for an error; no extra information gives an empty detail.
     */
    public static String buildDetail(String info) {
        return info == null ? "" : info;
    }

    public static class Builder {
        private final int code;
        private final String msg;
        private String detail = "";

        Builder(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public ErrorCode build() {
            return new ErrorCode(code, msg, detail);
        }
    }
}
