/*
 * Holds a reply with a success flag and a list of Model1Bean records; its Error, Result and Value
 * are typed as nested classes with no fields. Each record keeps an id, a picture string, an int
 * Score, a RemainNumber count, creation and edit times as text, a name, a delete flag and a model
 * name. Getters hand back stored references unchanged and setters overwrite them. No method
 * filters, sorts or totals the records.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class CoinCenterBean {

    private boolean Success;
    /**
     * ErrorBean, ResultBean and ValueBean declare no fields. Unlike the String versions in the
     * other beans, they cannot keep any message or value text, only whether an object was set.
     */
    private ErrorBean Error;
    private ResultBean Result;
    private ValueBean Value;
    private List<Model1Bean> Model1;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public ErrorBean getError() {
        return Error;
    }

    public void setError(ErrorBean Error) {
        this.Error = Error;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public ValueBean getValue() {
        return Value;
    }

    public void setValue(ValueBean Value) {
        this.Value = Value;
    }

    public List<Model1Bean> getModel1() {
        return Model1;
    }

    public void setModel1(List<Model1Bean> Model1) {
        this.Model1 = Model1;
    }

    public static class ErrorBean {
    }

    public static class ResultBean {
    }

    public static class ValueBean {
    }

    public static class Model1Bean {

        private BllBean Bll;
        private boolean Cache;
        private CfgBean Cfg;
        private int Id;
        private String Pic;
        /**
         * Score and RemainNumber are plain ints with no range check. A negative value or 0 is
         * stored as given, and 0 is also what an unset record reports.
         */
        private int Score;
        private String CreateTime;
        private String EditTime;
        private int RemainNumber;
        private String Name;
        /**
         * This class only stores the flag; it does not drop or hide records whose flag is true.
         */
        private boolean IsDelete;
        private String ModelName;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean Cache) {
            this.Cache = Cache;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getEditTime() {
            return EditTime;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public int getRemainNumber() {
            return RemainNumber;
        }

        public void setRemainNumber(int RemainNumber) {
            this.RemainNumber = RemainNumber;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * The doubled Is in the getter name makes bean introspection see the property as isDelete.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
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

        public static class BllBean {
        }

        public static class CfgBean {
        }
    }
}
