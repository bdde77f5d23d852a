package app.welvovik.bean;

/**
 * Reply to starting a session: the new session id and the medical record opened with it.
 */
public class SessionStartBean {

    private DataBean data;
    private int error_code;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {

        private String session_id;
        private Integer medical_record_id;

        public String getSession_id() {
            return session_id;
        }

        /**
         * Null when the reply carries no record id.
         */
        public Integer getMedical_record_id() {
            return medical_record_id;
        }
    }
}
