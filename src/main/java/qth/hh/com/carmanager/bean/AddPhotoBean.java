/*
 * Holds a status flag with Error, Result and Value texts, plus one Model1Bean record that owns a
 * list of media entries. Each media entry carries an image path, a video path, a video flag and a
 * sort key. Data goes in only through setters and comes out through getters. No method checks or
 * links the fields, and each one stays at its Java default (false, 0 or null) until it is set.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class AddPhotoBean {

    /**
     * A single nested record, not a list like the Model1 fields of the other reply beans. It is
     * null until setModel1 runs.
     */
    private Model1Bean Model1;
    private boolean Success;
    private String Error;
    private String Result;
    private String Value;

    public Model1Bean getModel1() {
        return Model1;
    }

    public void setModel1(Model1Bean Model1) {
        this.Model1 = Model1;
    }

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

    public static class Model1Bean {

        private int Id;
        private int DeliveryId;
        private int Number;
        private boolean IsDelivery;
        /**
         * getVideoImageList returns this same list object, so edits made through it change the
         * record. It is null until set.
         */
        private List<VideoImageListBean> VideoImageList;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getDeliveryId() {
            return DeliveryId;
        }

        public void setDeliveryId(int DeliveryId) {
            this.DeliveryId = DeliveryId;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        /**
         * The getter name repeats the field's Is prefix, so bean introspection reports the
         * property as isDelivery rather than delivery.
         */
        public boolean isIsDelivery() {
            return IsDelivery;
        }

        public void setIsDelivery(boolean IsDelivery) {
            this.IsDelivery = IsDelivery;
        }

        public List<VideoImageListBean> getVideoImageList() {
            return VideoImageList;
        }

        public void setVideoImageList(List<VideoImageListBean> VideoImageList) {
            this.VideoImageList = VideoImageList;
        }

        /**
         * Each entry keeps both an Image and a Video string beside the IsVideo flag, and nothing
         * here ties the flag to which string is filled. Sort is a plain int that this class never
         * reorders by, so a list follows Sort order only if a caller sorts it.
         */
        public static class VideoImageListBean {

            private String Image;
            private String Video;
            private boolean IsVideo;
            private int Sort;

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getVideo() {
                return Video;
            }

            public void setVideo(String Video) {
                this.Video = Video;
            }

            public boolean isIsVideo() {
                return IsVideo;
            }

            public void setIsVideo(boolean IsVideo) {
                this.IsVideo = IsVideo;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
            }
        }
    }
}
