/*
 * Models a paged feed response whose items drive a list with several row types. The outer object
 * carries success, error_code and message. DataBean carries paging counters, a list of ItemsBean
 * and a list of module_type integers. Each ItemsBean holds one item's images, text, counters and
 * author info. Because ItemsBean implements MultiItemEntity from BaseRecyclerViewAdapterHelper, an
 * adapter from that library can read getItemType to pick the view type for each row, and that
 * value is the item's module_type.
 */
package app.welvovik.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class EmoticonSquareBean {

    /**
     * Null until setData runs, so check it before walking to items.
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

        /**
         * page and page_size read 0 until set. Unlike EmojiCollectionBean there is no pages field,
         * so a page count has to be worked out from total and page_size: total 45 with page_size
         * 20 gives 3 pages when rounded up.
         */
        private int page;
        private int page_size;
        /**
         * An int that reads 0 when unset; nothing ties it to the length of items.
         */
        private int total;
        /**
         * Null until setItems runs; an empty list and null are separate cases.
         */
        private List<ItemsBean> items;
        /**
         * A list of Integer at this level, separate from each item's int module_type. Nothing here
         * checks that an item's type appears in it.
         */
        private List<Integer> module_type;

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<Integer> getModule_type() {
            return module_type;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setModule_type(List<Integer> module_type) {
            this.module_type = module_type;
        }

        /**
         * Has the same fields as EmojiCollectionBean's ContentBean but stored flat, and unlike
         * that class it implements MultiItemEntity.
         */
        public static class ItemsBean implements MultiItemEntity {

            private String created_at;
            private int id;
            /**
             * is_share and likes_count are ints stored as given; nothing here updates likes_count
             * when is_liked changes.
             */
            private int is_share;
            private int likes_count;
            /**
             * Also serves as the row's view type through getItemType, so changing how it is set
             * changes which layout a row gets.
             */
            private int module_type;
            private String origin_img_url;
            private String result_img_url;
            private String session_id;
            private int status;
            private String style;
            private String title;
            private String updated_at;
            /**
             * Null until setUser_info runs, so check it before reading avatar or nickname.
             */
            private UserInfoBean user_info;
            private String user_text;
            private String user_uuid;
            /**
             * Defaults to false when never set.
             */
            private boolean is_liked;
            /**
             * Declared as ArrayList rather than List, so the setter takes only an ArrayList or a
             * subclass of it.
             */
            private ArrayList<String> result_list;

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

            public int getModule_type() {
                return module_type;
            }

            public String getOrigin_img_url() {
                return origin_img_url;
            }

            public String getResult_img_url() {
                return result_img_url;
            }

            public String getSession_id() {
                return session_id;
            }

            public int getStatus() {
                return status;
            }

            public String getStyle() {
                return style;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public String getUser_text() {
                return user_text;
            }

            public String getUser_uuid() {
                return user_uuid;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_share(int is_share) {
                this.is_share = is_share;
            }

            public void setLikes_count(int likes_count) {
                this.likes_count = likes_count;
            }

            public void setModule_type(int module_type) {
                this.module_type = module_type;
            }

            public void setOrigin_img_url(String origin_img_url) {
                this.origin_img_url = origin_img_url;
            }

            public void setResult_img_url(String result_img_url) {
                this.result_img_url = result_img_url;
            }

            public void setSession_id(String session_id) {
                this.session_id = session_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public void setUser_text(String user_text) {
                this.user_text = user_text;
            }

            public void setUser_uuid(String user_uuid) {
                this.user_uuid = user_uuid;
            }

            public boolean isIs_liked() {
                return is_liked;
            }

            public void setIs_liked(boolean is_liked) {
                this.is_liked = is_liked;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public ArrayList<String> getResult_list() {
                return result_list;
            }

            public void setResult_list(ArrayList<String> result_list) {
                this.result_list = result_list;
            }

            /**
             * Returns module_type unchanged: an item with module_type 2 reports view type 2, and
             * an unset one reports 0.
             */
            @Override
            public int getItemType() {
                return getModule_type();
            }

            /**
             * Author display data; both Strings are null until set.
             */
            public static class UserInfoBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
