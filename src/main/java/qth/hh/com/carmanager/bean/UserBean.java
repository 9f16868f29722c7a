/*
 * Holds a user record as a plain serializable object. The top level carries a success flag, error,
 * result and value strings, two model strings, a model flag, and a nested Model1Bean with one
 * user's profile, such as id, company, phone, site and user type. Callers fill it only through the
 * setters and read it back through the getters. No method checks or derives anything, so each
 * getter returns exactly what was last set, or the Java default (null, false or 0) if nothing was.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;

import qth.hh.com.carmanager.base.LoginUserBean;

/**
 * Along with what it inherits from LoginUserBean, the fields declared below are all Strings,
 * booleans or the nested serializable bean, so each of them can be written by Java serialization.
 */
public class UserBean extends LoginUserBean implements Serializable{

    private String Model3;
    private boolean Model4;
    private String Model2;
    /**
     * Stays null until setModel1 is called, so getModel1 can return null and callers must check it
     * before reading any profile field.
     */
    private Model1Bean Model1;
    /**
     * Defaults to false, so an object that was never given a value reports failure from isSuccess.
     */
    private boolean Success;
    private String Error;
    private String Result;
    private String Value;

    public String getModel3() {
        return Model3;
    }

    public void setModel3(String Model3) {
        this.Model3 = Model3;
    }

    public boolean isModel4() {
        return Model4;
    }

    public void setModel4(boolean Model4) {
        this.Model4 = Model4;
    }

    public String getModel2() {
        return Model2;
    }

    public void setModel2(String Model2) {
        this.Model2 = Model2;
    }

    public Model1Bean getModel1() {
        return Model1;
    }

    public void setModel1(Model1Bean Model1) {
        this.Model1 = Model1;
    }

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

    /**
     * Static nested, so it can be built and serialized without an enclosing UserBean. It must
     * itself be Serializable, because serializing a UserBean also writes its Model1 field and
     * would throw NotSerializableException otherwise.
     */
    public static class Model1Bean implements Serializable{

        private boolean Cache;
        private String CompanyName;
        /**
         * The int fields Id, LookMonth, SiteId and UserType default to 0 when never set, which
         * reads the same as an explicit zero.
         */
        private int Id;
        private boolean IsDelete;
        private String MobilePhone;
        private String Password;
        private int LookMonth;
        private int SiteId;
        private String SiteListId;
        private String UserName;
        private String JobTitle;
        private int UserType;
        private String LicensePlateNumber;
        private String UserImage;
        private String SiteName;
        private String ModelName;

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            LicensePlateNumber = licensePlateNumber;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String getSiteName() {
            return SiteName;
        }

        public void setSiteName(String siteName) {
            SiteName = siteName;
        }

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
         * The double prefix comes from applying the boolean "is" getter convention to a field
         * already named IsDelete; it returns false unless set.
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

        public void setPassword(String password) {
            Password = password;
        }

        public int getLookMonth() {
            return LookMonth;
        }

        public void setLookMonth(int lookMonth) {
            LookMonth = lookMonth;
        }

        /**
         * The value is stored and set as a String but returned typed as Object, so a caller that
         * needs text must cast it back.
         */
        public Object getSiteListId() {
            return SiteListId;
        }

        public void setSiteListId(String siteListId) {
            SiteListId = siteListId;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String jobTitle) {
            JobTitle = jobTitle;
        }
    }
}
