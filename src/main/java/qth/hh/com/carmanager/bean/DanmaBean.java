/*
 * Holds a status reply with a list of Model1Bean entries. Each entry keeps an id, a text Content,
 * a UserId, a SiteId with its SiteName, a CreateDate string, a cache flag, a model name and nested
 * Bll and Cfg objects. Setters store values as given and getters return them. No method orders
 * entries by CreateDate or checks that SiteName matches SiteId.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class DanmaBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * Returned as the same list object, so adding or removing entries through getModel1 changes
     * this bean. It is null until set.
     */
    private List<Model1Bean> Model1;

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

    public List<Model1Bean> getModel1() {
        return Model1;
    }

    public void setModel1(List<Model1Bean> Model1) {
        this.Model1 = Model1;
    }

    public static class Model1Bean {

        private BllBean Bll;
        private boolean Cache;
        private CfgBean Cfg;
        /**
         * Kept as text, so comparing two values compares characters, not times; any ordering by
         * date must parse them first.
         */
        private String CreateDate;
        private int Id;
        private String Content;
        /**
         * UserId and SiteId are ints with no link to any user or site object here; an unset entry
         * reads 0 for both.
         */
        private int UserId;
        private int SiteId;
        private String SiteName;
        private String ModelName;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean Cache) {
            this.Cache = Cache;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int SiteId) {
            this.SiteId = SiteId;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String SiteName) {
            this.SiteName = SiteName;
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

        public void setModelName(String ModelName) {
            this.ModelName = ModelName;
        }

        public BllBean getBll() {
            return Bll;
        }

        public void setBll(BllBean bll) {
            Bll = bll;
        }

        /**
         * Both nested types declare no fields, so a Bll or Cfg object holds no values.
         */
        public static class BllBean {
        }

        public static class CfgBean {
        }
    }
}
