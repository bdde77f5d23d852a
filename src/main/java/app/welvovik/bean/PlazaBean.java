/*
 * Reply model for one page of outfit or creation records: the outer object holds success,
 * error_code and message, DataBean the page number, total and item list, and each ItemsBean one
 * record with its author in UserInfoBean. Only ItemsBean has setters, for status, sharing, likes,
 * style, text, owner, creation date and result list, so a loaded record can be changed in place
 * while everything else keeps its loaded values.
 */
package app.welvovik.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of outfit or creation records. Status 1 and 2 are still generating, 3 is done.
 */
public class PlazaBean {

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

        /**
         * The page number as the reply gives it; a Java int, so 0 when the field is absent.
         */
        private int page;
        /**
         * The reported total count of records, kept apart from items, so it need not equal
         * items.size().
         */
        private int total;
        /**
         * Null when the reply has no list; getItems hands back this same reference, so callers
         * must check for null.
         */
        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * is_liked is public as well as reachable through isIs_liked/setIs_liked, so it can be
         * read and written under either name.
         */
        public static class ItemsBean {

            /**
             * id, title, updated_at, origin_img_url, result_img_url and user_info have getters
             * only, so they keep the values they were loaded with.
             */
            private int id;
            private int status;
            private int is_share;
            /**
             * Separate from is_liked: setIs_liked leaves this count alone, so a like that moves
             * the count from 4 to 5 takes both setIs_liked(true) and setLikes_count(5).
             */
            private int likes_count;
            public boolean is_liked;
            private String title;
            private String style;
            private String user_text;
            private String user_uuid;
            private String created_at;
            private String updated_at;
            private String origin_img_url;
            private String result_img_url;
            /**
             * Null when absent; setResult_list stores the given list reference itself, so later
             * changes to that list show here.
             */
            private ArrayList<String> result_list;
            private UserInfoBean user_info;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIs_share() {
                return is_share;
            }

            public void setIs_share(int is_share) {
                this.is_share = is_share;
            }

            public int getLikes_count() {
                return likes_count;
            }

            public void setLikes_count(int likes_count) {
                this.likes_count = likes_count;
            }

            public boolean isIs_liked() {
                return is_liked;
            }

            public void setIs_liked(boolean is_liked) {
                this.is_liked = is_liked;
            }

            public String getTitle() {
                return title;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getUser_text() {
                return user_text;
            }

            public void setUser_text(String user_text) {
                this.user_text = user_text;
            }

            public String getUser_uuid() {
                return user_uuid;
            }

            public void setUser_uuid(String user_uuid) {
                this.user_uuid = user_uuid;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getOrigin_img_url() {
                return origin_img_url;
            }

            public String getResult_img_url() {
                return result_img_url;
            }

            public ArrayList<String> getResult_list() {
                return result_list;
            }

            public void setResult_list(ArrayList<String> result_list) {
                this.result_list = result_list;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            /**
             * The record's author; getUser_info returns null when none was set, so avatar and
             * nickname are reached only after that check.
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
            }
        }
    }
}
