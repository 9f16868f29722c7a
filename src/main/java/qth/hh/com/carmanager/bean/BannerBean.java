/*
 * Holds a status reply with a list of Model1Bean records. Each record keeps an id, a PIC string, a
 * ChartTime string, a cache flag, a model name and two nested Bll and Cfg objects. Values arrive
 * only through setters and leave through getters. The list and the nested objects are returned as
 * the same references that were stored, without copies.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class BannerBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * Null until setModel1 runs, so a reader must handle a missing list as well as an empty one.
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
         * Kept as raw text with no parsing or format check, so any time arithmetic must parse it
         * first.
         */
        private String ChartTime;
        private int Id;
        private String PIC;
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

        public String getPIC() {
            return PIC;
        }

        public void setPIC(String PIC) {
            this.PIC = PIC;
        }

        public String getChartTime() {
            return ChartTime;
        }

        public void setChartTime(String ChartTime) {
            this.ChartTime = ChartTime;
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
         * Declares no fields, so an instance holds no values. BllBean and CfgBean are separate
         * types from the same-named nested classes in the other beans.
         */
        public static class BllBean {
        }

        public static class CfgBean {
        }
    }
}
