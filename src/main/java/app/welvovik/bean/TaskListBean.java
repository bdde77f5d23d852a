/*
 * Models a task-list response with a success flag, a message and a list of DataBean task records.
 * Each record carries identifiers, a style name, an input image, progress, status and a list of
 * output images. There is no logic here: the getters and setters only read and write private
 * fields. A field that is never set keeps Java's default of zero, false or null.
 */
package app.welvovik.bean;

import java.util.List;

public class TaskListBean {

    private boolean success;
    private String message;
    /**
     * Stays null until setData runs, so iterating it without a null check can throw
     * NullPointerException.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task record. Its fields use snake_case names and carry no mapping annotations, so any
     * reflection-based mapper pairs them with incoming keys by exact name, and renaming a field
     * would break that pairing.
     */
    public static class DataBean {

        private String task_uuid;
        private String session_id;
        private int task_type;
        private String style_name;
        private String input_img;
        private String debug_note;
        /**
         * Stored as an int rather than a boolean, so any integer is accepted; this class does not
         * limit it to 0 or 1.
         */
        private int is_collect;
        /**
         * Stored as a double, so fractional values are kept; this class does not fix the scale, so
         * 0 to 1 and 0 to 100 are both possible.
         */
        private double progress;
        private int status;
        private String text_input;
        private String created_at;
        /**
         * Typed as Object, so whatever value is assigned is stored unchanged, and a caller must
         * check its runtime type before casting.
         */
        private Object task_started_at;
        /**
         * Null when never set; the getter hands back the same list reference the setter stored, so
         * changes to it are seen through this record.
         */
        private List<String> output_img;

        public String getTask_uuid() {
            return task_uuid;
        }

        public void setTask_uuid(String task_uuid) {
            this.task_uuid = task_uuid;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public int getTask_type() {
            return task_type;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }

        public String getStyle_name() {
            return style_name;
        }

        public void setStyle_name(String style_name) {
            this.style_name = style_name;
        }

        public String getInput_img() {
            return input_img;
        }

        public void setInput_img(String input_img) {
            this.input_img = input_img;
        }

        public String getDebug_note() {
            return debug_note;
        }

        public void setDebug_note(String debug_note) {
            this.debug_note = debug_note;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getText_input() {
            return text_input;
        }

        public void setText_input(String text_input) {
            this.text_input = text_input;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public Object getTask_started_at() {
            return task_started_at;
        }

        public void setTask_started_at(Object task_started_at) {
            this.task_started_at = task_started_at;
        }

        public List<String> getOutput_img() {
            return output_img;
        }

        public void setOutput_img(List<String> output_img) {
            this.output_img = output_img;
        }
    }
}
