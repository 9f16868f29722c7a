/*
 * Holds one settlement order: its number and status, licence plate, the picker's name, address and
 * phone, company and site details, and print count. It also holds the user id, outgoing and parent
 * payment numbers, a total, the current address, creation time, model name and several flags. It
 * implements Serializable with no serialVersionUID, so the runtime derives one from the fields,
 * and adding, removing or retyping a field stops earlier serialized copies from loading. Accessors
 * only read and write their fields, with no checks or copies.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;

/**
 * This is a separate type from PickOrderBean.SettlementBean, and neither can be assigned to the
 * other. Here isRead is a boolean, IsDelete and ModelName exist, and ThisScore does not.
 */
public class SettlementBean implements Serializable{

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
    private boolean IsDelete;
    private String OutgoingNo;
    private String SiteTitle;
    private String ParentPayOrderNo;
    /**
     * The total is kept as a String, so sums or comparisons need parsing, and an unset total reads
     * as null.
     */
    private String TotalRenminbi;
    private String CurrentAddress;
    private String CreateTime;
    /**
     * isRead is a boolean here, so it reads false until set, whereas PickOrderBean.SettlementBean
     * keeps the same name as a String.
     */
    private boolean isRead;
    private boolean Cache;
    private String IsSure;
    private String ModelName;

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

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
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
     * Reads false until set; its place among the methods has no effect on behaviour.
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

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    /**
     * Named getIsSure and setIsSure here, while the nested PickOrderBean.SettlementBean names the
     * accessors of the same String field isSure and setSure.
     */
    public String getIsSure() {
        return IsSure;
    }

    public void setIsSure(String isSure) {
        IsSure = isSure;
    }
}
