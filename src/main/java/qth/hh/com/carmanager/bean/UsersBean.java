/*
 * Holds a response with a token, site name, two flags and a score at the top level, plus a nested
 * UserBean with profile, contact, image and card fields. It extends LoginUserBean and adds its own
 * fields, which mirror the keys in the sample shape below. Every member is a stored field with a
 * getter and setter that do no checks. Both UsersBean and UserBean implement Serializable, so an
 * instance and its nested user can be written together in Java serialized form.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;

import qth.hh.com.carmanager.base.LoginUserBean;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and bytes serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class UsersBean extends LoginUserBean  implements Serializable{

    /**
     * User : {"Cache":false,"Id":0,"MobilePhone":"string","UserType":0,"UserName":"string","CompanyName":"string","IsDelete":true,"SiteId":0,"Password":"string","LookMonth":0,"SiteListId":"string","CreateTime":"string","UserImage":"string","LicensePlateNumber":"string","ShortName":"string","JobTitle":"string","Department":"string","PicList":"string","score":0,"DeviceToken":"string","DefaultPhone":"string","VehicleLicenseImage":"string","CardNo":"string","CardNoTime":"string","WechatOperId":"string","IsWaterMark":true}
     * Token : string
     * SiteName : string
     * IsFull : true
     * Score : 0
     * IsWaterMark : true
     * Success : true
     * Error : string
     * Result : string
     * Value : string
     */

    private UserBean User;
    /**
     * Token and the other top-level strings are stored exactly as set; nothing here trims, checks
     * or expires them.
     */
    private String Token;
    private String SiteName;
    /**
     * IsFull and IsWaterMark are read through isIsFull and isIsWaterMark, so bean introspection
     * names them isFull and isWaterMark.
     */
    private boolean IsFull;
    /**
     * This top-level Score is a separate field from UserBean's lowercase score; setting one never
     * changes the other.
     */
    private int Score;
    private boolean IsWaterMark;
    /**
     * Here Error, Result and Value are plain strings, unlike UserScoreLogBean, where the same
     * three are empty holder objects. The two classes therefore cannot share code that reads these
     * members.
     */
    private boolean Success;
    private String Error;
    private String Result;
    private String Value;

    /**
     * Returns the nested user by reference, or null until setUser is called, so callers must check
     * for null before reading profile fields.
     */
    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean user) {
        User = user;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public boolean isIsFull() {
        return IsFull;
    }

    public void setIsFull(boolean isFull) {
        IsFull = isFull;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public boolean isIsWaterMark() {
        return IsWaterMark;
    }

    public void setIsWaterMark(boolean isWaterMark) {
        IsWaterMark = isWaterMark;
    }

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

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Must stay Serializable: serializing a UsersBean whose User is non-null also serializes this
     * object, and Java would throw NotSerializableException if this class lacked the interface. It
     * also declares no serialVersionUID, so the same rule about changing fields applies here.
     */
    public static class UserBean  implements Serializable{
        /**
         * Cache : false
         * Id : 0
         * MobilePhone : string
         * UserType : 0
         * UserName : string
         * CompanyName : string
         * IsDelete : true
         * SiteId : 0
         * Password : string
         * LookMonth : 0
         * SiteListId : string
         * CreateTime : string
         * UserImage : string
         * LicensePlateNumber : string
         * ShortName : string
         * JobTitle : string
         * Department : string
         * PicList : string
         * score : 0
         * DeviceToken : string
         * DefaultPhone : string
         * VehicleLicenseImage : string
         * CardNo : string
         * CardNoTime : string
         * WechatOperId : string
         * IsWaterMark : true
         */

        private boolean Cache;
        private int Id;
        private String MobilePhone;
        private int UserType;
        private String UserName;
        private String CompanyName;
        private boolean IsDelete;
        private int SiteId;
        /**
         * Stored as a plain String like its neighbours and not marked transient, so it is written
         * along with the rest of the object when serialized.
         */
        private String Password;
        /**
         * LookMonth, UserType and SiteId are bare ints with no range checks; unset they read 0,
         * which cannot be told from an explicit 0.
         */
        private int LookMonth;
        private String SiteListId;
        /**
         * CreateTime and CardNoTime are strings; nothing here parses or checks them as times.
         */
        private String CreateTime;
        private String UserImage;
        private String LicensePlateNumber;
        private String ShortName;
        private String JobTitle;
        private String Department;
        /**
         * PicList and SiteListId are single strings, not lists, and this class does no splitting
         * of them into items.
         */
        private String PicList;
        /**
         * Lowercase unlike its neighbours, matching the lowercase score key in the sample above.
         * setScore assigns through this because its parameter has the same name.
         */
        private int score;
        private String DeviceToken;
        private String DefaultPhone;
        private String VehicleLicenseImage;
        private String CardNo;
        private String CardNoTime;
        private String WechatOperId;
        private boolean IsWaterMark;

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

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            MobilePhone = mobilePhone;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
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

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean isDelete) {
            IsDelete = isDelete;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int siteId) {
            SiteId = siteId;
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

        public String getSiteListId() {
            return SiteListId;
        }

        public void setSiteListId(String siteListId) {
            SiteListId = siteListId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            LicensePlateNumber = licensePlateNumber;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String jobTitle) {
            JobTitle = jobTitle;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getPicList() {
            return PicList;
        }

        public void setPicList(String picList) {
            PicList = picList;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            DeviceToken = deviceToken;
        }

        public String getDefaultPhone() {
            return DefaultPhone;
        }

        public void setDefaultPhone(String defaultPhone) {
            DefaultPhone = defaultPhone;
        }

        public String getVehicleLicenseImage() {
            return VehicleLicenseImage;
        }

        public void setVehicleLicenseImage(String vehicleLicenseImage) {
            VehicleLicenseImage = vehicleLicenseImage;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String cardNo) {
            CardNo = cardNo;
        }

        public String getCardNoTime() {
            return CardNoTime;
        }

        public void setCardNoTime(String cardNoTime) {
            CardNoTime = cardNoTime;
        }

        public String getWechatOperId() {
            return WechatOperId;
        }

        public void setWechatOperId(String wechatOperId) {
            WechatOperId = wechatOperId;
        }

        /**
         * This pair is isWaterMark and setWaterMark, unlike isIsWaterMark and setIsWaterMark on
         * the outer class. Bean introspection therefore sees the property as waterMark here and
         * isWaterMark there, though both fields are named IsWaterMark.
         */
        public boolean isWaterMark() {
            return IsWaterMark;
        }

        public void setWaterMark(boolean waterMark) {
            IsWaterMark = waterMark;
        }
    }

}
