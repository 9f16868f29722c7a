/*
 * Holds one pick-order response: the four status fields Success, Error, Result and Value, a
 * settlement record, car details, four lists of voice recordings, and lists of repair items and
 * stored parts. Every accessor only reads or writes its field, with no checks, defaults or copies.
 * An unset list or object therefore reads back as null, and an unset Success reads as false. The
 * nested SettlementBean carries the order header.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class PickOrderBean {

    /**
     * Success is primitive, so it reads false until set, while Error, Result and Value stay null
     * until set.
     */
    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * This type is the nested PickOrderBean.SettlementBean declared below, not the package's
     * top-level SettlementBean. A member class's simple name shadows the package class throughout
     * this class. The two are separate types, so an instance of the top-level class cannot be
     * stored here.
     */
    private SettlementBean settlement;
    private CarInfoBean CarInfo;
    /**
     * All four voice lists use RecordBean as their element type, so each entry carries a name, a
     * voiceType and its own list of clips.
     */
    private List<RecordBean> UserVoiceList;
    private List<RecordBean> StaffVoiceList;
    private List<RecordBean> ItemVoiceList;
    private List<RecordBean> PartVoiceList;
    /**
     * ItemList and PartList hold different element types, RepaireBean and StorageBean, so their
     * entries cannot be mixed.
     */
    private List<RepaireBean> ItemList;
    private List<StorageBean> PartList;

    public SettlementBean getSettlement() {
        return settlement;
    }

    /**
     * Keeps the reference it is given, so later changes to that object are seen through
     * getSettlement.
     */
    public void setSettlement(SettlementBean settlement) {
        this.settlement = settlement;
    }

    public CarInfoBean getCarInfo() {
        return CarInfo;
    }

    public void setCarInfo(CarInfoBean CarInfo) {
        this.CarInfo = CarInfo;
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

    public List<RecordBean> getUserVoiceList() {
        return UserVoiceList;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding to or clearing that list afterwards
     * changes what getUserVoiceList returns.
     */
    public void setUserVoiceList(List<RecordBean> UserVoiceList) {
        this.UserVoiceList = UserVoiceList;
    }

    public List<RecordBean> getStaffVoiceList() {
        return StaffVoiceList;
    }

    public void setStaffVoiceList(List<RecordBean> StaffVoiceList) {
        this.StaffVoiceList = StaffVoiceList;
    }

    public List<RecordBean> getItemVoiceList() {
        return ItemVoiceList;
    }

    public void setItemVoiceList(List<RecordBean> ItemVoiceList) {
        this.ItemVoiceList = ItemVoiceList;
    }

    public List<RecordBean> getPartVoiceList() {
        return PartVoiceList;
    }

    public void setPartVoiceList(List<RecordBean> PartVoiceList) {
        this.PartVoiceList = PartVoiceList;
    }

    public List<RepaireBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<RepaireBean> ItemList) {
        this.ItemList = ItemList;
    }

    public List<StorageBean> getPartList() {
        return PartList;
    }

    public void setPartList(List<StorageBean> PartList) {
        this.PartList = PartList;
    }

    /**
     * Holds most of the top-level SettlementBean's order fields, with differences to track.
     * IsDelete and ModelName are absent, isRead is a String here rather than a boolean, and
     * ThisScore exists only here. Unlike the top-level class, it does not implement Serializable.
     */
    public static class SettlementBean {

        private int Id;
        private String OrderNo;
        private int OrderStatus;
        private String LicensePlateNumber;
        private String CarPickerName;
        private String Address;
        private String Phone;
        private String CompanyName;
        private int SiteId;
        private int PrintCount;
        private String SiteName;
        private String SiteIntroduction;
        private String SitePhone;
        private int UserId;
        private String OutgoingNo;
        private String SiteTitle;
        private String ParentPayOrderNo;
        /**
         * The total is kept as a String, so any arithmetic needs parsing first. A null or
         * non-numeric value reaches the caller as is.
         */
        private String TotalRenminbi;
        private String CurrentAddress;
        private String IsSure;
        private String CreateTime;
        private String isRead;

        /**
         * Reads false until set, as IsSumbit further down does.
         */
        private boolean Cache;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getParentPayOrderNo() {
            return ParentPayOrderNo;
        }

        public void setParentPayOrderNo(String parentPayOrderNo) {
            ParentPayOrderNo = parentPayOrderNo;
        }

        /**
         * Returns the isRead String exactly as stored, so callers compare a String and get null,
         * not false, when it was never set.
         */
        public String isIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String LicensePlateNumber) {
            this.LicensePlateNumber = LicensePlateNumber;
        }

        public String getCarPickerName() {
            return CarPickerName;
        }

        public void setCarPickerName(String CarPickerName) {
            this.CarPickerName = CarPickerName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getSiteId() {
            return SiteId;
        }

        public void setSiteId(int SiteId) {
            this.SiteId = SiteId;
        }

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int PrintCount) {
            this.PrintCount = PrintCount;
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

        public String getSitePhone() {
            return SitePhone;
        }

        public void setSitePhone(String SitePhone) {
            this.SitePhone = SitePhone;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        /**
         * This field is declared among the methods; its position has no effect on behaviour, and
         * it defaults to false.
         */
        private boolean IsSumbit;

        public boolean isIsSumbit() {
            return IsSumbit;
        }

        public void setIsSumbit(boolean isSumbit) {
            IsSumbit = isSumbit;
        }

        public String getOutgoingNo() {
            return OutgoingNo;
        }

        public void setOutgoingNo(String OutgoingNo) {
            this.OutgoingNo = OutgoingNo;
        }

        public String getSiteTitle() {
            return SiteTitle;
        }

        public void setSiteTitle(String SiteTitle) {
            this.SiteTitle = SiteTitle;
        }


        public String getTotalRenminbi() {
            return TotalRenminbi;
        }

        public void setTotalRenminbi(String TotalRenminbi) {
            this.TotalRenminbi = TotalRenminbi;
        }

        public String getCurrentAddress() {
            return CurrentAddress;
        }

        public void setCurrentAddress(String CurrentAddress) {
            this.CurrentAddress = CurrentAddress;
        }


        /**
         * The accessors for IsSure are named isSure and setSure here. The top-level SettlementBean
         * names the same String field's pair getIsSure and setIsSure, so code must use the names
         * that match the class it holds.
         */
        public String isSure() {
            return IsSure;
        }

        public void setSure(String sure) {
            IsSure = sure;
        }

        /**
         * ThisScore exists only in this nested class; as a double it reads 0.0 until set.
         */
        private double ThisScore;

        public double getThisScore() {
            return ThisScore;
        }

        public void setThisScore(double thisScore) {
            ThisScore = thisScore;
        }
    }


}
