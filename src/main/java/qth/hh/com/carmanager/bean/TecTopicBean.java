/*
 * Holds a response of status fields and a Model1 list of tag entries. Each entry has an id, a tag
 * name, a creation time, delete and Cache flags, a model name, two objects of empty nested
 * classes, and a selection flag. The selection flag is a nullable Boolean read through getSelect,
 * which turns null into false, so entries built without it show as unselected. The other accessors
 * only read or write their fields.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class TecTopicBean {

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

    public static class Model1Bean {

        private int Id;
        private String TagName;
        private String CreateTime;
        private boolean IsDelete;
        private CfgBean Cfg;
        private String ModelName;
        private BllBean Bll;

        private boolean Cache;

        /**
         * A boxed Boolean, so it can be null when never set; it is the only field here whose
         * getter substitutes a value.
         */
        private Boolean select;

        public Boolean getSelect() {
            // After setSelect(null), or with no call at all, this returns false; after
            // setSelect(true) it returns true. The result is never null, so callers may unbox it
            // directly.
            return select == null ? false : select;
        }

        public void setSelect(Boolean select) {
            this.select = select;
        }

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

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public void setModelName(String ModelName) {
            this.ModelName = ModelName;
        }

        public BllBean getBll() {
            return Bll;
        }

        public void setBll(BllBean Bll) {
            this.Bll = Bll;
        }

        /**
         * Empty, like the CfgBean and BllBean in StationBean, but a separate type from them.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
