/*
 * Models a user-binding response with a success flag, a numeric error code, a message and a list
 * of DataBean records. Each record describes one pet: an int id, a name, type, variety, gender,
 * neutering and vaccination markers, a birthday, a weight, several history texts, a diet standard,
 * health advice and an avatar. Like the task-list response, it only stores values through plain
 * getters and setters and does no checking or conversion.
 */
package app.welvovik.bean;

import java.util.List;

public class UserBindingBean {

    private boolean success;
    /**
     * Defaults to 0 when the value is never set, so a 0 here cannot tell an unset code from a
     * reported code of 0.
     */
    private int error_code;
    private String message;
    /**
     * Null until setData runs; a null list and an empty list are separate states, and a caller
     * must check for null before iterating.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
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
     * One pet record. Its snake_case field names carry no annotations, so any name-based mapper
     * matches them to keys exactly as they are spelled.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String pet_type;
        private String pet_variety;
        private String gender;
        /**
         * Held as an int, while is_vaccination just below is a String, so the two markers must be
         * read differently: this one as a number and that one as text.
         */
        private int is_neutered;
        private String is_vaccination;
        /**
         * The birthday and the weight are both kept as raw text. No date or number parsing and no
         * unit check happens in this class, so each caller must parse them and handle bad input
         * itself.
         */
        private String birthday;
        private String weight;
        /**
         * The four history fields are free text. This class enforces no length, format or non-null
         * rule on them.
         */
        private String disease_history;
        private String medical_history;
        private String allergy_history;
        private String family_history;
        private String diet_standard;
        private String health_advice;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPet_type() {
            return pet_type;
        }

        public void setPet_type(String pet_type) {
            this.pet_type = pet_type;
        }

        public String getPet_variety() {
            return pet_variety;
        }

        public void setPet_variety(String pet_variety) {
            this.pet_variety = pet_variety;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getIs_neutered() {
            return is_neutered;
        }

        public void setIs_neutered(int is_neutered) {
            this.is_neutered = is_neutered;
        }

        public String getIs_vaccination() {
            return is_vaccination;
        }

        public void setIs_vaccination(String is_vaccination) {
            this.is_vaccination = is_vaccination;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDisease_history() {
            return disease_history;
        }

        public void setDisease_history(String disease_history) {
            this.disease_history = disease_history;
        }

        public String getMedical_history() {
            return medical_history;
        }

        public void setMedical_history(String medical_history) {
            this.medical_history = medical_history;
        }

        public String getAllergy_history() {
            return allergy_history;
        }

        public void setAllergy_history(String allergy_history) {
            this.allergy_history = allergy_history;
        }

        public String getFamily_history() {
            return family_history;
        }

        public void setFamily_history(String family_history) {
            this.family_history = family_history;
        }

        public String getDiet_standard() {
            return diet_standard;
        }

        public void setDiet_standard(String diet_standard) {
            this.diet_standard = diet_standard;
        }

        public String getHealth_advice() {
            return health_advice;
        }

        public void setHealth_advice(String health_advice) {
            this.health_advice = health_advice;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
