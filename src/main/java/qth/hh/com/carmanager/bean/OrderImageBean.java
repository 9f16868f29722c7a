/*
 * Holds one order-image response: the status fields Success, Error, Result and Value plus a single
 * Model1Bean picture record, with accessors that only read and assign. Result is an int here, so
 * an unset Result reads 0 and an unset Success reads false.
 */
package qth.hh.com.carmanager.bean;

public class OrderImageBean {

    private String Error;
    private int Result;
    private String Value;
    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public Model1Bean getModel1() {
        return Model1;
    }

    public void setModel1(Model1Bean model1) {
        Model1 = model1;
    }

    private boolean Success;
    /**
     * Model1 is one record, not a list, so this response holds at most one picture entry.
     */
    private Model1Bean Model1;

    public static class Model1Bean {
        private boolean Cache;
        private int Id;
        private String Pic;
        private int PicType;
        private int SettlementId;
        /**
         * IsVideo and VideoUrl are typed Object and accept any value, null included. A reader must
         * check the runtime type before treating IsVideo as a flag or VideoUrl as text.
         */
        private Object IsVideo;
        private Object VideoUrl;
        /**
         * Cfg and Bll use empty nested classes, so they carry no data beyond being null or not.
         */
        private CfgBean Cfg;
        private String ModelName;
        private BllBean Bll;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public int getPicType() {
            return PicType;
        }

        public void setPicType(int picType) {
            PicType = picType;
        }

        public int getSettlementId() {
            return SettlementId;
        }

        public void setSettlementId(int settlementId) {
            SettlementId = settlementId;
        }

        public Object getIsVideo() {
            return IsVideo;
        }

        public void setIsVideo(Object isVideo) {
            IsVideo = isVideo;
        }

        public Object getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            VideoUrl = videoUrl;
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

        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
