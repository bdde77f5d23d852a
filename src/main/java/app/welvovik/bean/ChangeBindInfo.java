/*
 * Holds the result of a change-binding response: a success flag, a numeric error code, a message
 * and a DataBean with the binding record. Its DataBean has the same fields as
 * BindDeviceBean.DataBean but is a separate type. A record from one cannot be passed where the
 * other is expected without copying each field.
 */
package app.welvovik.bean;

public class ChangeBindInfo {

    /**
     * Null until setData runs, so check it before reading any record field.
     */
    private DataBean data;
    /**
     * Reads 0 if never set, so a 0 alone does not show whether a code was supplied.
     */
    private int error_code;
    private String message;
    /**
     * Defaults to false when never set.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Twelve fields, each with one getter and one setter that store or return the value unchanged;
     * no field is validated or trimmed.
     */
    public static class DataBean {

        private String address;
        /**
         * Timestamps are kept as Strings, so any ordering or comparison needs parsing by the
         * caller.
         */
        private String created_at;
        private int device_id;
        private int id;
        /**
         * An int stored as given rather than a boolean, so values other than 0 and 1 pass through.
         */
        private int is_del;
        private String location;
        /**
         * Typed Object, like placemark below, so test the runtime type of either one before
         * casting.
         */
        private Object mobile_id;
        private int pet_profile_id;
        private Object placemark;
        /**
         * An int that defaults to 0 when unset.
         */
        private int safety_radius;
        private String updated_at;
        private String user_uuid;

        public String getAddress() {
            return address;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDevice_id() {
            return device_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_del() {
            return is_del;
        }

        public String getLocation() {
            return location;
        }

        public Object getMobile_id() {
            return mobile_id;
        }

        public int getPet_profile_id() {
            return pet_profile_id;
        }

        public Object getPlacemark() {
            return placemark;
        }

        public int getSafety_radius() {
            return safety_radius;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMobile_id(Object mobile_id) {
            this.mobile_id = mobile_id;
        }

        public void setPet_profile_id(int pet_profile_id) {
            this.pet_profile_id = pet_profile_id;
        }

        public void setPlacemark(Object placemark) {
            this.placemark = placemark;
        }

        public void setSafety_radius(int safety_radius) {
            this.safety_radius = safety_radius;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }
    }
}
