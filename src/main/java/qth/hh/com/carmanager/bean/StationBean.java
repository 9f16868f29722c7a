/*
 * Holds a response of status fields plus a Model1 list of station entries. Each entry has an id, a
 * site name and introduction, a delete flag, a model name, a Cache flag, and two nested objects of
 * the empty classes CfgBean and BllBean. Accessors only read and write fields, so unset lists and
 * objects read as null and the flags as false.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class StationBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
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

    /**
     * A distinct type from the Model1Bean classes nested in TecTopicBean and TechTitleBean,
     * despite the same simple name. Imports and qualified references must therefore name
     * StationBean.Model1Bean.
     */
    public static class Model1Bean {

        private int Id;
        private String SiteName;
        private String SiteIntroduction;
        private boolean IsDelete;
        private CfgBean Cfg;
        private String ModelName;


        private BllBean Bll;

        private boolean Cache;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String SiteName) {
            this.SiteName = SiteName;
        }

        public String getSiteIntroduction() {
            return SiteIntroduction;
        }

        public void setSiteIntroduction(String SiteIntroduction) {
            this.SiteIntroduction = SiteIntroduction;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public CfgBean getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBean Cfg) {
            this.Cfg = Cfg;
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

        public void setBll(BllBean Bll) {
            this.Bll = Bll;
        }

        /**
         * Declares no fields or methods, so an instance carries no data; the Cfg and Bll fields
         * differ only in whether they hold an object or null.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
