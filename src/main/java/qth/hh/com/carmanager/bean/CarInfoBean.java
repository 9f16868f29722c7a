/*
 * Holds one vehicle repair record as flat fields: identifiers, vehicle numbers, repair details,
 * dates and a set of fee amounts. Every fee, date and mileage value is stored as a String. This
 * class does no parsing, rounding or range checks, so callers must convert the text before doing
 * arithmetic. Each getter returns its stored field and each setter overwrites it. Id starts at 0,
 * Cache at false and every other field at null.
 */
package qth.hh.com.carmanager.bean;

public class CarInfoBean {

    /**
     * An int, so an unset record reports 0, which cannot be told apart from a real id of 0 here.
     */
    private int Id;
    /**
     * Stored as text, and nothing here links it to Id.
     */
    private String SettlementId;
    private String SelfNumber;
    private String BrandModel;
    private String FrameNumber;
    private String EngineNumber;
    private String RepairType;
    /**
     * Mileage is kept as text, so "12500" stays a String and a value such as "12,500" is accepted
     * unchanged.
     */
    private String FactoryMileage;
    private String FaultPhenomenon;
    private String DateOfPurchase;
    /**
     * The fee fields from here to TotalRenminbi are independent strings, and the total is not
     * computed from the parts. For example, if ManHourFeeSum changes from "100" to "120",
     * TotalRenminbi keeps whatever text it already held.
     */
    private String ManHourFeeSum;
    private String ManHourFeeRece;
    private String AccessoriesCostSum;
    private String AccessoriesCostRece;
    private String PartsManagementFee;
    private String Taxation;
    /**
     * Stored as text, and no method here applies it.
     */
    private String Discount;
    private String OtherFee;
    private String TotalRenminbi;
    private String ContactsPerson;
    /**
     * Entertime and Factorytime are kept as text alongside DateOfPurchase. No order between them
     * is checked, so a Factorytime earlier than Entertime is accepted.
     */
    private String Entertime;
    private String Factorytime;
    /**
     * Cache is the only boolean here and starts false; the other non-int fields start null.
     */
    private boolean Cache;

    public boolean isCache() {
        return Cache;
    }

    public void setCache(boolean Cache) {
        this.Cache = Cache;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    /**
     * Takes the text as given, so an empty string and null are both stored unchanged.
     */
    public void setDateOfPurchase(String DateOfPurchase) {
        this.DateOfPurchase = DateOfPurchase;
    }

    public String getEntertime() {
        return Entertime;
    }

    public void setEntertime(String entertime) {
        Entertime = entertime;
    }

    public String getFactorytime() {
        return Factorytime;
    }

    public void setFactorytime(String factorytime) {
        Factorytime = factorytime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public  Object getSettlementId() {
        return SettlementId;
    }

    public void setSettlementId(String SettlementId) {
        this.SettlementId = SettlementId;
    }

    public String getSelfNumber() {
        return SelfNumber;
    }

    public void setSelfNumber(String SelfNumber) {
        this.SelfNumber = SelfNumber;
    }

    public String getBrandModel() {
        return BrandModel;
    }

    public void setBrandModel(String brandModel) {
        BrandModel = brandModel;
    }

    public String getFrameNumber() {
        return FrameNumber;
    }

    public void setFrameNumber(String FrameNumber) {
        this.FrameNumber = FrameNumber;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String EngineNumber) {
        this.EngineNumber = EngineNumber;
    }

    public String getRepairType() {
        return RepairType;
    }

    public void setRepairType(String RepairType) {
        this.RepairType = RepairType;
    }

    public String getFactoryMileage() {
        return FactoryMileage;
    }

    public void setFactoryMileage(String FactoryMileage) {
        this.FactoryMileage = FactoryMileage;
    }

    public String getFaultPhenomenon() {
        return FaultPhenomenon;
    }

    public void setFaultPhenomenon(String FaultPhenomenon) {
        this.FaultPhenomenon = FaultPhenomenon;
    }

    public  String getManHourFeeSum() {
        return ManHourFeeSum;
    }

    public void setManHourFeeSum(String ManHourFeeSum) {
        this.ManHourFeeSum = ManHourFeeSum;
    }

    public String getManHourFeeRece() {
        return ManHourFeeRece;
    }

    public void setManHourFeeRece(String ManHourFeeRece) {
        this.ManHourFeeRece = ManHourFeeRece;
    }

    public  String getAccessoriesCostSum() {
        return AccessoriesCostSum;
    }

    public void setAccessoriesCostSum(String AccessoriesCostSum) {
        this.AccessoriesCostSum = AccessoriesCostSum;
    }

    public String getAccessoriesCostRece() {
        return AccessoriesCostRece;
    }

    public void setAccessoriesCostRece(String AccessoriesCostRece) {
        this.AccessoriesCostRece = AccessoriesCostRece;
    }

    public String getPartsManagementFee() {
        return PartsManagementFee;
    }

    public void setPartsManagementFee(String PartsManagementFee) {
        this.PartsManagementFee = PartsManagementFee;
    }

    public String getTaxation() {
        return Taxation;
    }

    public void setTaxation(String Taxation) {
        this.Taxation = Taxation;
    }

    public String getOtherFee() {
        return OtherFee;
    }

    public void setOtherFee(String OtherFee) {
        this.OtherFee = OtherFee;
    }

    public String getContactsPerson() {
        return ContactsPerson;
    }

    public void setContactsPerson(String ContactsPerson) {
        this.ContactsPerson = ContactsPerson;
    }

    public String getTotalRenminbi() {
        return TotalRenminbi;
    }

    public void setTotalRenminbi(String TotalRenminbi) {
        this.TotalRenminbi = TotalRenminbi;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }
}
