/*
 * Holds a pet-details response made of a success flag, a message and a nested DataBean of pet
 * fields. Every value goes in and out through plain getters and setters, with no checks or
 * conversion.
 */
package app.welvovik.bean;

public class PetDetailsBean {

    /**
     * This is null until setData is called, so callers reading nested fields must check it first.
     */
    private DataBean data;
    /**
     * This may be null when unset, and it is kept exactly as given.
     */
    private String message;
    /**
     * This defaults to false, so an object that was never given a value reads as unsuccessful.
     */
    private boolean success;

    /**
     * Returns the stored reference, not a copy, so edits made through the result change this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * It is a static nested class, so instances can be created without an enclosing
     * PetDetailsBean.
     */
    public static class DataBean {

        /**
         * The age is stored as text, not a number, so any arithmetic needs parsing by the caller.
         */
        private String age;
        private String allergy_history;
        private String avatar;
        private String birthday;
        private String care_advice;
        private String diet_standard;
        private String disease_history;
        /**
         * ExInfoBean declares no fields, so this object carries no readable values even when it is
         * set.
         */
        private ExInfoBean ex_info;
        private String family_history;
        private String gender;
        private String health_advice;
        /**
         * This defaults to 0 when the value was never set.
         */
        private int id;
        /**
         * Unlike is_neutered and is_vaccination, this is_ field is an int.
         */
        private int is_del;
        /**
         * The flag-like values here are Strings, not booleans, so callers compare text and may get
         * null.
         */
        private String is_neutered;
        private String is_vaccination;
        private String name;
        private String pet_type;
        private String pet_variety;
        /**
         * Like ex_info, its type has no fields, so the only thing that can be observed is whether
         * it is null.
         */
        private PostInfoBean post_info;
        private String vaccination_date;
        /**
         * weight and weight_info are separate String fields, and this class keeps no link between
         * them.
         */
        private String weight;
        private String weight_info;

        /**
         * The accessors in DataBean return and assign their field directly, and each getter keeps
         * the field's snake_case name as its suffix.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAllergy_history() {
            return allergy_history;
        }

        public void setAllergy_history(String allergy_history) {
            this.allergy_history = allergy_history;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCare_advice() {
            return care_advice;
        }

        public void setCare_advice(String care_advice) {
            this.care_advice = care_advice;
        }

        public String getDiet_standard() {
            return diet_standard;
        }

        public void setDiet_standard(String diet_standard) {
            this.diet_standard = diet_standard;
        }

        public String getDisease_history() {
            return disease_history;
        }

        public void setDisease_history(String disease_history) {
            this.disease_history = disease_history;
        }

        public ExInfoBean getEx_info() {
            return ex_info;
        }

        public void setEx_info(ExInfoBean ex_info) {
            this.ex_info = ex_info;
        }

        public String getFamily_history() {
            return family_history;
        }

        public void setFamily_history(String family_history) {
            this.family_history = family_history;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHealth_advice() {
            return health_advice;
        }

        public void setHealth_advice(String health_advice) {
            this.health_advice = health_advice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public String getIs_neutered() {
            return is_neutered;
        }

        public void setIs_neutered(String is_neutered) {
            this.is_neutered = is_neutered;
        }

        public String getIs_vaccination() {
            return is_vaccination;
        }

        public void setIs_vaccination(String is_vaccination) {
            this.is_vaccination = is_vaccination;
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

        public PostInfoBean getPost_info() {
            return post_info;
        }

        public void setPost_info(PostInfoBean post_info) {
            this.post_info = post_info;
        }

        public String getVaccination_date() {
            return vaccination_date;
        }

        public void setVaccination_date(String vaccination_date) {
            this.vaccination_date = vaccination_date;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight_info() {
            return weight_info;
        }

        public void setWeight_info(String weight_info) {
            this.weight_info = weight_info;
        }

        /**
         * An empty nested type with no members to read or set.
         */
        public static class ExInfoBean {
        }

        /**
         * Also empty, like ExInfoBean.
         */
        public static class PostInfoBean {
        }
    }
}
