/*
 * Holds a status reply with a list of Model1Bean user records. Each record keeps an id, a phone
 * number, a user type code, names, a site id, a site list string, a password string and a
 * LookMonth count. It also keeps a creation time, an image path, a plate number and a delete flag.
 * Every value passes through a setter into its field and back out through the matching getter
 * unchanged. No method validates, formats or combines fields, and the list is handed out as the
 * same object that was stored.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class CustomBean {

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

        private BllBean Bll;
        private boolean Cache;
        private CfgBean Cfg;
        private int Id;
        private String MobilePhone;
        /**
         * An int code whose values are not interpreted anywhere here; an unset record reads 0.
         */
        private int UserType;
        private String UserName;
        private String CompanyName;
        private boolean IsDelete;
        /**
         * SiteId holds one id as an int while SiteListId holds text. A record can carry both, and
         * nothing checks that SiteId appears in SiteListId.
         */
        private int SiteId;
        /**
         * Stored and returned exactly as set; this class applies no transformation to it.
         */
        private String Password;
        /**
         * A plain int with no range check; 0 is both the default and a value that can be stored.
         */
        private int LookMonth;
        private String SiteListId;
        private String CreateTime;
        private String UserImage;
        /**
         * Kept as text with no format check, so any string, including an empty one, is accepted.
         */
        private String LicensePlateNumber;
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

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        /**
         * The getter name repeats the Is prefix, so bean introspection reports the property as
         * isDelete. The record is kept whatever the flag says.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int SiteId) {
            this.SiteId = SiteId;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public int getLookMonth() {
            return LookMonth;
        }

        public void setLookMonth(int LookMonth) {
            this.LookMonth = LookMonth;
        }

        public String getSiteListId() {
            return SiteListId;
        }

        public void setSiteListId(String SiteListId) {
            this.SiteListId = SiteListId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String UserImage) {
            this.UserImage = UserImage;
        }

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String LicensePlateNumber) {
            this.LicensePlateNumber = LicensePlateNumber;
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
         * BllBean and CfgBean declare no fields. They are distinct from the same-named nested
         * types in the other beans, so a value of one cannot be assigned to another.
         */
        public static class BllBean {
        }

        public static class CfgBean {
        }
    }
}
