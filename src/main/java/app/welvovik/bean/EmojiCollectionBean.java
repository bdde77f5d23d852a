/*
 * Models a paged list response of a user's collected items, nested four levels deep. The outer
 * object carries success, error_code and message. DataBean carries paging counters and a list of
 * ItemsBean. Each ItemsBean carries its own like fields plus a ContentBean with the item itself,
 * and ContentBean holds a UserInfoBean with an avatar and nickname. Reading a nested value means
 * walking data, items, content and user_info in that order, and each link is null until its setter
 * runs, so every step needs a null check.
 */
package app.welvovik.bean;

import java.util.ArrayList;
import java.util.List;

public class EmojiCollectionBean {

    /**
     * Null until setData runs, and every path into the items starts here.
     */
    private DataBean data;
    /**
     * Defaults to 0 when unset.
     */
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

    /**
     * The paging counters are ints that read 0 until set. Nothing here keeps page, page_size,
     * pages and total consistent with one another or with the size of items.
     */
    public static class DataBean {

        private int page;
        private int page_size;
        /**
         * Stored rather than computed from total and page_size, so with total 45 and page_size 20
         * it is 3 only if the stored value says so.
         */
        private int pages;
        private int total;
        /**
         * Null until setItems runs, which is not the same as an empty list, so check for both
         * before iterating.
         */
        private List<ItemsBean> items;

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by this object
         * too.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry of the list: its own id, timestamps and like fields, with the item it points
         * to nested in content.
         */
        public static class ItemsBean {

            /**
             * Null until setContent runs; it holds the item's details.
             */
            private ContentBean content;
            private String created_at;
            private int id;
            /**
             * A String, unlike ContentBean's boolean is_liked, so the two cannot be compared
             * directly and any parsing is up to the caller.
             */
            private String is_like;
            /**
             * An int kept apart from id; both read 0 if unset.
             */
            private int likes_id;
            private String likes_type;
            /**
             * ItemsBean and ContentBean each keep their own module_type, and nothing here keeps
             * the two equal.
             */
            private int module_type;
            private String updated_at;
            private String user_uuid;

            public ContentBean getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public String getIs_like() {
                return is_like;
            }

            public int getLikes_id() {
                return likes_id;
            }

            public String getLikes_type() {
                return likes_type;
            }

            public int getModule_type() {
                return module_type;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getUser_uuid() {
                return user_uuid;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public void setLikes_id(int likes_id) {
                this.likes_id = likes_id;
            }

            public void setLikes_type(String likes_type) {
                this.likes_type = likes_type;
            }

            public void setModule_type(int module_type) {
                this.module_type = module_type;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setUser_uuid(String user_uuid) {
                this.user_uuid = user_uuid;
            }

            /**
             * The item's details: image URLs, text, status, share and like counters, the author's
             * info and a result list.
             */
            public static class ContentBean {

                private String created_at;
                /**
                 * This id belongs to the content and is a separate field from ItemsBean.id, so the
                 * two may differ.
                 */
                private int id;
                private int is_share;
                private int likes_count;
                private int module_type;
                private String origin_img_url;
                private String result_img_url;
                private String session_id;
                /**
                 * An int stored as given; no range is enforced here.
                 */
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
                 * Defaults to false when unset, so an unset flag reads the same as not liked.
                 */
                private boolean is_liked;
                /**
                 * Declared as ArrayList rather than List, so setResult_list accepts only an
                 * ArrayList or a subclass of it.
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

                /**
                 * Named isIs_liked because the field name already starts with is.
                 */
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

                /**
                 * Stores the caller's list itself, so later changes to that list show through
                 * getResult_list.
                 */
                public void setResult_list(ArrayList<String> result_list) {
                    this.result_list = result_list;
                }

                /**
                 * Author display data; both fields are Strings and are null until set.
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
}
