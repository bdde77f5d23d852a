/*
 * Models a response for a single generated meme: success, error_code, message and a DataBean.
 * DataBean holds the record's ids, share and like counters, the origin image string, a ContextBean
 * and a MemeImgBean. ContextBean has two int flags and a caption list. Every value is stored
 * exactly as its setter receives it.
 */
package app.welvovik.bean;

import java.util.List;

public class MemeBean {

    /**
     * Null until setData runs, so check it before reading any record field.
     */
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

    public static class DataBean {

        private ContextBean context;
        private String created_at;
        private int id;
        /**
         * Defaults to false when unset; its getter is isIs_liked because the field name already
         * begins with is.
         */
        private boolean is_liked;
        private int is_share;
        private int likes_count;
        /**
         * MemeImgBean declares no fields, so this object carries no image data beyond being
         * present or null.
         */
        private MemeImgBean meme_img;
        private String origin_img;
        /**
         * Typed Object while created_at is a String, so a caller must test the runtime type before
         * using it as text.
         */
        private Object updated_at;
        private String user_uuid;

        public ContextBean getContext() {
            return context;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public int getIs_share() {
            return is_share;
        }

        public int getLikes_count() {
            return likes_count;
        }

        public MemeImgBean getMeme_img() {
            return meme_img;
        }

        public String getOrigin_img() {
            return origin_img;
        }

        public Object getUpdated_at() {
            return updated_at;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public boolean isIs_liked() {
            return is_liked;
        }

        public void setContext(ContextBean context) {
            this.context = context;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_liked(boolean is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public void setLikes_count(int likes_count) {
            this.likes_count = likes_count;
        }

        public void setMeme_img(MemeImgBean meme_img) {
            this.meme_img = meme_img;
        }

        public void setOrigin_img(String origin_img) {
            this.origin_img = origin_img;
        }

        public void setUpdated_at(Object updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public static class ContextBean {

            /**
             * Both flags are ints stored as given, and they read 0 when unset, so 0 cannot be told
             * apart from an unset value.
             */
            private int is_cat_dog;
            private int is_legal;
            /**
             * Null until set. The getter returns the stored list itself, so edits by a caller
             * change this object.
             */
            private List<String> caption_list;

            public int getIs_cat_dog() {
                return is_cat_dog;
            }

            public int getIs_legal() {
                return is_legal;
            }

            public List<String> getCaption_list() {
                return caption_list;
            }

            public void setIs_cat_dog(int is_cat_dog) {
                this.is_cat_dog = is_cat_dog;
            }

            public void setIs_legal(int is_legal) {
                this.is_legal = is_legal;
            }

            public void setCaption_list(List<String> caption_list) {
                this.caption_list = caption_list;
            }
        }

        /**
         * Has no members, so any value mapped into it is held by nothing here.
         */
        public static class MemeImgBean {
        }
    }
}
