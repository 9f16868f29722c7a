/*
 * Holds one delivery record as a tree of plain mutable objects. At the top sit a success flag, one
 * Model1Bean and two RecordBean lists. Model1Bean carries two lists of DeliverytListBean entries,
 * and each entry carries a list of VideoImageListBean media items. Every class in the tree
 * implements Serializable, so the whole graph can be written and read by Java serialization as one
 * unit. No accessor validates or copies anything: unset references stay null and unset numbers and
 * flags stay 0 and false, so readers must null-check each level before walking down it.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryBean implements Serializable {

    /**
     * A single nested object, unlike Model2 and Model3, which are lists. It is null until
     * setModel1 runs, so getModel1().getDeliverytList() fails on a bean that was never filled.
     */
    private Model1Bean Model1;
    /**
     * Model3 and Model2 have the same RecordBean element type, so nothing in the types stops the
     * two lists from being swapped by mistake.
     */
    private List<RecordBean> Model3;
    private List<RecordBean> Model2;
    /**
     * Defaults to false when never set, so a bean that was built but not filled reads as a
     * failure.
     */
    private boolean Success;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<RecordBean> getModel3() {
        return Model3;
    }

    public void setModel3(List<RecordBean> extraRecords) {
        this.Model3 = extraRecords;
    }

    public List<RecordBean> getModel2() {
        return Model2;
    }

    public void setModel2(List<RecordBean> records) {
        this.Model2 = records;
    }

    public Model1Bean getModel1() {
        return Model1;
    }

    public void setModel1(Model1Bean info) {
        this.Model1 = info;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        this.Success = success;
    }

    /**
     * A static nested class, so it can be created without a DeliveryBean instance and holds no
     * link back to the bean that contains it.
     */
    public static class Model1Bean implements Serializable{

        private boolean Cache;
        private String CreateTime;
        /**
         * DeliveryerId is a String while Id, SiteId and UserId are ints, so comparing it with
         * those numeric ids needs an explicit conversion.
         */
        private String DeliveryerId;
        private int Id;
        private int SiteId;
        private int UserId;
        private String Remark;
        private int OrderStatus;
        private String EvaluateContent;
        private int EvaluateLevel;
        /**
         * IsDelete is exposed as isIsDelete/setIsDelete, while the lowercase isRead field is
         * exposed as isRead/setRead. The accessor names follow no single pattern, so trace a flag
         * by its field.
         */
        private boolean IsDelete;
        private boolean isRead;
        private String SiteName;
        private String UserName;
        /**
         * Urgent is held as free text, not as a boolean, so any urgency test has to compare string
         * values.
         */
        private String Urgent;
        private String ModelName;
        /**
         * Both lists use the DeliverytListBean element type, so an entry can move between
         * deliverytList and deliverytUserList without conversion. Each list defaults to null on
         * its own.
         */
        private List<DeliverytListBean> deliverytList;
        private List<DeliverytListBean> deliverytUserList;

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public String getDeliveryerId() {
            return DeliveryerId;
        }

        public void setDeliveryerId(String deliveryerId) {
            this.DeliveryerId = deliveryerId;
        }

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            this.Cache = cache;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            this.CreateTime = createTime;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int siteId) {
            this.SiteId = siteId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            this.UserId = userId;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            this.Remark = remark;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.OrderStatus = orderStatus;
        }

        public String getEvaluateContent() {
            return EvaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.EvaluateContent = evaluateContent;
        }

        public int getEvaluateLevel() {
            return EvaluateLevel;
        }

        public void setEvaluateLevel(int evaluateLevel) {
            this.EvaluateLevel = evaluateLevel;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.IsDelete = isDelete;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String siteName) {
            this.SiteName = siteName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            this.UserName = userName;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            this.ModelName = modelName;
        }

        public List<DeliverytListBean> getDeliverytList() {
            return deliverytList;
        }

        public void setDeliverytList(List<DeliverytListBean> deliverytList) {
            this.deliverytList = deliverytList;
        }

        public List<DeliverytListBean> getDeliverytUserList() {
            return deliverytUserList;
        }

        public void setDeliverytUserList(List<DeliverytListBean> deliverytUserList) {
            this.deliverytUserList = deliverytUserList;
        }

        public String getUrgent() {
            return Urgent;
        }

        public void setUrgent(String urgent) {
            this.Urgent = urgent;
        }

        /**
         * One line item of a delivery. Its DeliveryId int is a separate value, and nothing here
         * checks that it matches the Id of the Model1Bean whose list holds it.
         */
        public static class DeliverytListBean implements Serializable {
            private int Id;
            private int DeliveryId;
            /**
             * Number is a plain int with no range check, so zero or negative values are stored as
             * given.
             */
            private int Number;
            private boolean IsDelivery;
            private String Remark;
            private List<VideoImageListBean> VideoImageList;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                this.Id = id;
            }

            public int getDeliveryId() {
                return DeliveryId;
            }

            public void setDeliveryId(int deliveryId) {
                this.DeliveryId = deliveryId;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                this.Number = number;
            }

            /**
             * Getter for IsDelivery; its setter sits after the Remark accessors further down.
             */
            public boolean isIsDelivery() {
                return IsDelivery;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                this.Remark = remark;
            }

            public void setIsDelivery(boolean isDelivery) {
                this.IsDelivery = isDelivery;
            }

            public List<VideoImageListBean> getVideoImageList() {
                return VideoImageList;
            }

            public void setVideoImageList(List<VideoImageListBean> videoImageList) {
                this.VideoImageList = videoImageList;
            }

            /**
             * One media item. Image, Video and IsVideo are stored independently and nothing here
             * keeps them consistent, so a reader choosing a string by IsVideo must still
             * null-check the string it picks.
             */
            public static class VideoImageListBean implements Serializable {
                /**
                 * A lowercase id, unlike the capitalized Id in the enclosing classes, though the
                 * accessors are still getId/setId.
                 */
                private int id;
                private String Image;
                private String Video;
                private boolean IsVideo;
                /**
                 * Sort is only stored. No method here orders VideoImageList by it, so callers that
                 * need that order must sort the list themselves.
                 */
                private int Sort;
                /**
                 * DetailId is separate from the enclosing entry's Id and is not filled in from it
                 * automatically.
                 */
                private int DetailId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImage() {
                    return Image;
                }

                public void setImage(String image) {
                    this.Image = image;
                }

                public String getVideo() {
                    return Video;
                }

                public void setVideo(String video) {
                    this.Video = video;
                }

                public boolean isIsVideo() {
                    return IsVideo;
                }

                public void setIsVideo(boolean isVideo) {
                    this.IsVideo = isVideo;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    this.Sort = sort;
                }

                public int getDetailId() {
                    return DetailId;
                }

                public void setDetailId(int detailId) {
                    this.DetailId = detailId;
                }
            }
        }
    }
}
