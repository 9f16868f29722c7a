/*
 * Holds a response with a success flag, three empty holder objects and a list of Model1Bean
 * entries. Each entry carries a status int, four level ints, site, user and deliverer names, and
 * two lists of delivery items. Each item has an id, a DeliveryId, a count, a delivered flag and a
 * list of image or video entries with a sort value. The two item lists use separate types with
 * identical fields, DeliverytListBean and DeliverytUserListBean, and so do their media types,
 * VideoImageListBean and VideoImageListBeanX. No class computes anything; every accessor stores or
 * returns a field as is.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class test {

    /**
     * The top-level shape matches UserScoreLogBean, but each class declares its own nested types,
     * so a test.ErrorBean and a UserScoreLogBean.ErrorBean are unrelated and cannot be assigned to
     * each other.
     */
    private boolean Success;
    private ErrorBean Error;
    private ResultBean Result;
    private ValueBean Value;
    /**
     * Stored by reference without copying; null until setModel1 runs, so code iterating it must
     * handle null.
     */
    private List<Model1Bean> Model1;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public ErrorBean getError() {
        return Error;
    }

    public void setError(ErrorBean error) {
        Error = error;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean value) {
        Value = value;
    }

    public List<Model1Bean> getModel1() {
        return Model1;
    }

    public void setModel1(List<Model1Bean> model1) {
        Model1 = model1;
    }

    /**
     * Has no fields, so an instance carries nothing beyond being present or null.
     */
    public static class ErrorBean {
    }

    public static class ResultBean {
    }

    public static class ValueBean {
    }

    /**
     * Unset ints read 0, booleans false, and lists and strings null, so an entry with no delivery
     * data has null lists rather than empty ones.
     */
    public static class Model1Bean {
        /**
         * Unlike the other fields this one starts lowercase, while its accessors are isIsRead and
         * setIsRead. setIsRead assigns through this because its parameter shares the field's name.
         */
        private boolean isRead;
        private boolean Cache;
        private String CreateTime;
        private int Id;
        private int SiteId;
        private int UserId;
        private String Remark;
        /**
         * A bare int; no constant or check here limits which values it may take.
         */
        private int OrderStatus;
        private String EvaluateContent;
        /**
         * The four level fields are separate ints with no range checks and no combined value. For
         * example, EvaluateLevel 5 and PriceLevel 0 are stored side by side unchanged, and that 0
         * cannot be told from an unset level.
         */
        private int EvaluateLevel;
        private int ServiceAttitudeLevel;
        private int TechnicalLevel;
        private int PriceLevel;
        private boolean IsDelete;
        private String SiteName;
        private String UserName;
        /**
         * DeliveryerId and DeliveryerName are set independently, so nothing keeps the name in step
         * with the id.
         */
        private int DeliveryerId;
        private String DeliveryerName;
        private CfgBean Cfg;
        private String ModelName;
        private BllBean Bll;
        /**
         * Lowercase like isRead and held by reference. Its element type, DeliverytListBean, is
         * distinct from the element type of deliverytUserList even though both have the same
         * fields.
         */
        private List<DeliverytListBean> deliverytList;
        /**
         * Because the element types differ, code that treats both lists alike cannot pass one list
         * where the other is expected; it needs two paths or a copy between the types.
         */
        private List<DeliverytUserListBean> deliverytUserList;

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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int siteId) {
            SiteId = siteId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getEvaluateContent() {
            return EvaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            EvaluateContent = evaluateContent;
        }

        public int getEvaluateLevel() {
            return EvaluateLevel;
        }

        public void setEvaluateLevel(int evaluateLevel) {
            EvaluateLevel = evaluateLevel;
        }

        public int getServiceAttitudeLevel() {
            return ServiceAttitudeLevel;
        }

        public void setServiceAttitudeLevel(int serviceAttitudeLevel) {
            ServiceAttitudeLevel = serviceAttitudeLevel;
        }

        public int getTechnicalLevel() {
            return TechnicalLevel;
        }

        public void setTechnicalLevel(int technicalLevel) {
            TechnicalLevel = technicalLevel;
        }

        public int getPriceLevel() {
            return PriceLevel;
        }

        public void setPriceLevel(int priceLevel) {
            PriceLevel = priceLevel;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean isDelete) {
            IsDelete = isDelete;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String siteName) {
            SiteName = siteName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public int getDeliveryerId() {
            return DeliveryerId;
        }

        public void setDeliveryerId(int deliveryerId) {
            DeliveryerId = deliveryerId;
        }

        public String getDeliveryerName() {
            return DeliveryerName;
        }

        public void setDeliveryerName(String deliveryerName) {
            DeliveryerName = deliveryerName;
        }

        public CfgBean getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBean cfg) {
            Cfg = cfg;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public BllBean getBll() {
            return Bll;
        }

        public void setBll(BllBean bll) {
            Bll = bll;
        }

        public List<DeliverytListBean> getDeliverytList() {
            return deliverytList;
        }

        public void setDeliverytList(List<DeliverytListBean> deliverytList) {
            this.deliverytList = deliverytList;
        }

        public List<DeliverytUserListBean> getDeliverytUserList() {
            return deliverytUserList;
        }

        public void setDeliverytUserList(List<DeliverytUserListBean> deliverytUserList) {
            this.deliverytUserList = deliverytUserList;
        }

        public static class CfgBean {
        }

        public static class BllBean {
        }

        /**
         * One item of deliverytList. Id and DeliveryId are separate ints, and nothing here checks
         * that DeliveryId matches the enclosing entry's Id.
         */
        public static class DeliverytListBean {
            /**
             * Id : 0
             * DeliveryId : 0
             * Number : 0
             * IsDelivery : true
             * VideoImageList : [{"Image":"string","Video":"string","IsVideo":true,"Sort":0,"DetailId":0}]
             */

            private int Id;
            private int DeliveryId;
            /**
             * Stored as given, with no check against negatives or against the size of
             * VideoImageList.
             */
            private int Number;
            private boolean IsDelivery;
            /**
             * Holds this item's media entries by reference; null when unset.
             */
            private List<VideoImageListBean> VideoImageList;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getDeliveryId() {
                return DeliveryId;
            }

            public void setDeliveryId(int deliveryId) {
                DeliveryId = deliveryId;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public boolean isIsDelivery() {
                return IsDelivery;
            }

            public void setIsDelivery(boolean isDelivery) {
                IsDelivery = isDelivery;
            }

            public List<VideoImageListBean> getVideoImageList() {
                return VideoImageList;
            }

            public void setVideoImageList(List<VideoImageListBean> videoImageList) {
                VideoImageList = videoImageList;
            }

            /**
             * One media entry with both an Image and a Video string. Only IsVideo says which
             * applies, and nothing here keeps it in step with which string is filled.
             */
            public static class VideoImageListBean {
                /**
                 * Image : string
                 * Video : string
                 * IsVideo : true
                 * Sort : 0
                 * DetailId : 0
                 */

                private String Image;
                private String Video;
                private boolean IsVideo;
                /**
                 * Stored as given; no code in these classes orders VideoImageList by it, so list
                 * order is whatever the setter received.
                 */
                private int Sort;
                private int DetailId;

                public String getImage() {
                    return Image;
                }

                public void setImage(String image) {
                    Image = image;
                }

                public String getVideo() {
                    return Video;
                }

                public void setVideo(String video) {
                    Video = video;
                }

                public boolean isIsVideo() {
                    return IsVideo;
                }

                public void setIsVideo(boolean isVideo) {
                    IsVideo = isVideo;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    Sort = sort;
                }

                public int getDetailId() {
                    return DetailId;
                }

                public void setDetailId(int detailId) {
                    DetailId = detailId;
                }
            }
        }

        /**
         * Same fields and accessors as DeliverytListBean, but its media list uses
         * VideoImageListBeanX. A change to one item type must be repeated by hand in the other to
         * keep them alike.
         */
        public static class DeliverytUserListBean {
            /**
             * Id : 0
             * DeliveryId : 0
             * Number : 0
             * IsDelivery : true
             * VideoImageList : [{"Image":"string","Video":"string","IsVideo":true,"Sort":0,"DetailId":0}]
             */

            private int Id;
            private int DeliveryId;
            private int Number;
            private boolean IsDelivery;
            /**
             * Typed with VideoImageListBeanX, so a list built for DeliverytListBean cannot be
             * stored here without copying each entry.
             */
            private List<VideoImageListBeanX> VideoImageList;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getDeliveryId() {
                return DeliveryId;
            }

            public void setDeliveryId(int deliveryId) {
                DeliveryId = deliveryId;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }

            public boolean isIsDelivery() {
                return IsDelivery;
            }

            public void setIsDelivery(boolean isDelivery) {
                IsDelivery = isDelivery;
            }

            public List<VideoImageListBeanX> getVideoImageList() {
                return VideoImageList;
            }

            public void setVideoImageList(List<VideoImageListBeanX> videoImageList) {
                VideoImageList = videoImageList;
            }

            /**
             * Field for field the same as VideoImageListBean under another name; instances of the
             * two types are not interchangeable, and no conversion between them is provided here.
             */
            public static class VideoImageListBeanX {
                /**
                 * Image : string
                 * Video : string
                 * IsVideo : true
                 * Sort : 0
                 * DetailId : 0
                 */

                private String Image;
                private String Video;
                private boolean IsVideo;
                /**
                 * As in VideoImageListBean, nothing here sorts by this value.
                 */
                private int Sort;
                private int DetailId;

                public String getImage() {
                    return Image;
                }

                public void setImage(String image) {
                    Image = image;
                }

                public String getVideo() {
                    return Video;
                }

                public void setVideo(String video) {
                    Video = video;
                }

                public boolean isIsVideo() {
                    return IsVideo;
                }

                public void setIsVideo(boolean isVideo) {
                    IsVideo = isVideo;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int sort) {
                    Sort = sort;
                }

                public int getDetailId() {
                    return DetailId;
                }

                public void setDetailId(int detailId) {
                    DetailId = detailId;
                }
            }
        }
    }
}
