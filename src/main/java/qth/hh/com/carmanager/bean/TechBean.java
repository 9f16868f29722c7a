/*
 * Holds a response of the four status fields and a list of technical posts. Each post has a title,
 * content, picture and video URLs, the author's id, name and image, and a type number. Each post
 * also has video, delete, read and thumbs-up flags, a thumbs-up count, a creation time, a picture
 * list and a tag list. TechBean and TechListBean both implement Serializable without a
 * serialVersionUID, so the runtime derives one from each class's fields, and any field change
 * makes older serialized copies unreadable. Accessors only read and write fields.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;
import java.util.List;

public class TechBean implements Serializable {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * Serializing a TechBean also writes this list, so the list object and every TechListBean in
     * it must be serializable. TechListBean's own Serializable declaration covers the entries.
     */
    private List<TechListBean> techList;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getError() {
        return Error;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public List<TechListBean> getTechList() {
        return techList;
    }

    public void setTechList(List<TechListBean> techList) {
        this.techList = techList;
    }

    public static class TechListBean implements Serializable {

        private int Id;
        private String PicUrl;
        private String Title;
        private String VideoUrl;
        private String Content;
        private int UserId;
        private String UserImage;
        private String UserName;
        private int TechType;
        /**
         * IsVideo and IsDelete are primitive booleans, so posts that never set them read as false.
         */
        private boolean IsVideo;
        private boolean IsDelete;
        /**
         * Thumbsup holds a count as an int, while isThumbsup holds a separate yes-or-no flag. The
         * two are set independently and nothing keeps them in step, so raising the count does not
         * set the flag.
         */
        private int Thumbsup;
        private boolean Cache;
        private String CreateTime;
        private boolean isRead;
        private boolean isThumbsup;
        /**
         * Serializing a post also writes each ImgModel in picList, so those elements must be
         * serializable or the write fails with NotSerializableException.
         */
        private List<ImgModel> picList;
        /**
         * Tags are plain Strings. The list is stored and returned as the same reference, so a
         * caller that edits the returned list edits the post.
         */
        private List<String> TagList;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public boolean isIsThumbsup() {
            return isThumbsup;
        }

        public void setIsThumbsup(boolean isThumbsup) {
            this.isThumbsup = isThumbsup;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getTechType() {
            return TechType;
        }

        public void setTechType(int TechType) {
            this.TechType = TechType;
        }

        public boolean isIsVideo() {
            return IsVideo;
        }

        public void setIsVideo(boolean IsVideo) {
            this.IsVideo = IsVideo;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getThumbsup() {
            return Thumbsup;
        }

        public void setThumbsup(int Thumbsup) {
            this.Thumbsup = Thumbsup;
        }


        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public List<ImgModel> getPicList() {
            return picList;
        }

        public void setPicList(List<ImgModel> picList) {
            this.picList = picList;
        }

        public List<String> getTagList() {
            return TagList;
        }

        public void setTagList(List<String> tagList) {
            TagList = tagList;
        }
    }




}
