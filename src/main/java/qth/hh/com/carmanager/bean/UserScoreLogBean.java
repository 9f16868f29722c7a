/*
 * Holds one score-log response: a success flag, three holder objects and a list of log entries in
 * Model1. Each class here is a plain holder, a private field with a matching getter and setter. No
 * method computes or checks anything, so every value is what the last setter stored, or the Java
 * default (false, 0, null) if none was called.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class UserScoreLogBean {

    /**
     * Field names keep a leading capital, while the accessors follow Java style (isSuccess,
     * getError), so bean introspection reports the properties as success and error, not as the
     * field spelling.
     */
    private boolean Success;
    private ErrorBean Error;
    private ResultBean Result;
    private ValueBean Value;
    /**
     * Stores the list it is given without copying, so the caller and this object share one list;
     * it stays null until setModel1 is called.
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
     * Has no fields, so an instance carries no data beyond being present or null.
     */
    public static class ErrorBean {
    }

    public static class ResultBean {
    }

    public static class ValueBean {
    }

    /**
     * One log entry; unset ints read 0, booleans false, and strings and nested beans null, so an
     * unset Id cannot be told from an explicit 0.
     */
    public static class Model1Bean {
        private boolean Cache;
        private int Id;
        /**
         * Score and BeScore are separate ints; nothing here relates one to the other or checks
         * their range.
         */
        private int Score;
        /**
         * Kept as a raw string; nothing here parses or checks its format.
         */
        private String CreateTime;
        private int UserId;
        private int BeScore;
        private int ExchangeId;
        private String Name;
        /**
         * The getters are isIsSure and isIsDelete, so bean introspection names these properties
         * isSure and isDelete rather than sure and delete.
         */
        private boolean IsSure;
        private boolean IsDelete;
        private String Pic;
        private String UserName;
        private String CompanyName;
        private String MobilePhone;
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

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public int getBeScore() {
            return BeScore;
        }

        public void setBeScore(int beScore) {
            BeScore = beScore;
        }

        public int getExchangeId() {
            return ExchangeId;
        }

        public void setExchangeId(int exchangeId) {
            ExchangeId = exchangeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public boolean isIsSure() {
            return IsSure;
        }

        public void setIsSure(boolean isSure) {
            IsSure = isSure;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean isDelete) {
            IsDelete = isDelete;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            MobilePhone = mobilePhone;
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

        /**
         * Empty like ErrorBean.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
