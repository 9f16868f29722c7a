/*
 * Holds one order-detail response as plain data: a status part (Success, Error, Result, Value) and
 * numbered sections, each either one object (Model1, Model2, Model8, Model14) or a list (the
 * rest). Every accessor only reads or assigns its field, with no checks, copies or derived values.
 * Lists passed in are the same objects handed back, and fields never set stay null, false or 0.
 * The nested static classes give shape to the single-object sections and to grouped images. Fields
 * and accessors are interleaved in no fixed order, which Java ignores, so moving a declaration
 * does not change behavior.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

/**
 * 工单详情bean
 */
public class OrderDetailBeanbak {
    /**
     * Error is stored as given and nothing here ties it to Success, so a reader must not assume
     * one was set to match the other.
     */
    private String Error;
    /**
     * Model8 is a single EvaluateBean, unlike the list sections around it, and stays null until
     * setModel8 is called.
     */
    private EvaluateBean Model8;
    /**
     * Model10, Model11, Model12 and Model13 all have element type RecordBean. The compiler will
     * not stop a list meant for one of these setters from being passed to another, so only the
     * field number keeps the sections apart.
     */
    private List<RecordBean> Model10;
    private List<RepaireBean> Model5;
    /**
     * Model3, Model4 and Model7 share the element type ImgModel, so, as with the RecordBean lists,
     * only the number separates them.
     */
    private List<ImgModel> Model4;
    private List<ImgModel> Model3;
    private Model1Bean Model1;
    /**
     * Each Model15Bean element carries its own name, picture type and ImgModel list, so images can
     * be held per named group rather than as one flat list.
     */
    private List<Model15Bean> Model15;

    public Model14Bean getModel14() {
        return Model14;
    }

    public void setModel14(Model14Bean model14) {
        Model14 = model14;
    }

    /**
     * Model14 is declared after its accessors. Java resolves a field regardless of where it is
     * written, so the getter and setter above already use it.
     */
    private Model14Bean Model14;

    public List<RecordBean> getModel10() {
        return Model10;
    }

    public void setModel10(List<RecordBean> model10) {
        Model10 = model10;
    }

    public List<RecordBean> getModel11() {
        return Model11;
    }

    public void setModel11(List<RecordBean> model11) {
        Model11 = model11;
    }

    public List<RecordBean> getModel12() {
        return Model12;
    }

    public void setModel12(List<RecordBean> model12) {
        Model12 = model12;
    }

    public List<RecordBean> getModel13() {
        return Model13;
    }

    public void setModel13(List<RecordBean> model13) {
        Model13 = model13;
    }

    private List<RecordBean> Model11;
    private List<RecordBean> Model12;
    private List<RecordBean> Model13;

    public EvaluateBean getModel8() {
        return Model8;
    }

    public void setModel8(EvaluateBean model8) {
        Model8 = model8;
    }

    public List<ImgModel> getModel7() {
        return Model7;
    }

    public void setModel7(List<ImgModel> model7) {
        Model7 = model7;
    }

    private List<ImgModel> Model7;

    public Model2Bean getModel2() {
        return Model2;
    }

    public void setModel2(Model2Bean model2) {
        Model2 = model2;
    }

    public Model1Bean getModel1() {
        return Model1;
    }

    public void setModel1(Model1Bean model1) {
        Model1 = model1;
    }

    private Model2Bean Model2;
    /**
     * Success is a primitive boolean, so an instance whose Success was never set reads false
     * rather than null, while Error, Result and Value read null.
     */
    private boolean Success;
    /**
     * Result is a String here, whereas OrderImageBean keeps Result as an int, so code that handles
     * both responses cannot share one Result type.
     */
    private String Result;
    private String Value;
    /**
     * Model6 holds StorageBean elements, the same element type PartBean keeps in its Model1, so
     * part rows can move between the two without conversion.
     */
    private List<StorageBean> Model6;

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
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's section directly.
     */
    public List<StorageBean> getModel6() {
        return Model6;
    }

    public void setModel6(List<StorageBean> model6) {
        Model6 = model6;
    }

    public List<RepaireBean> getModel5() {
        return Model5;
    }

    public void setModel5(List<RepaireBean> model5) {
        Model5 = model5;
    }

    public List<ImgModel> getModel4() {
        return Model4;
    }

    public void setModel4(List<ImgModel> model4) {
        Model4 = model4;
    }

    public List<ImgModel> getModel3() {
        return Model3;
    }

    public void setModel3(List<ImgModel> model3) {
        Model3 = model3;
    }

    public List<Model15Bean> getModel15() {
        return Model15;
    }

    public void setModel15(List<Model15Bean> model15) {
        Model15 = model15;
    }

    /**
     * Order header section with status, order number, plate, creation time, pickup contact, site
     * data, a print counter and flags. OrderStatus, SiteId, Id and PrintCount are primitive ints
     * that default to 0 when unset, so a real 0 cannot be told apart from a missing value.
     */
    public static class Model1Bean {
        /**
         * OrderStatus is a bare int code with no constants or range check here, so any int,
         * negative values included, is accepted and returned unchanged.
         */
        private int OrderStatus;
        private String OrderNo;
        private String LicensePlateNumber;
        /**
         * CreateTime is kept as text with no parsing or format check, so a caller that needs a
         * date value must parse it first.
         */
        private String CreateTime;
        private String CarPickerName;
        private String Address;
        private String Phone;
        private String CompanyName;
        /**
         * isIsDelete and setIsDelete both map to the bean property isDelete under the JavaBeans
         * naming rule, so the getter and setter stay a matched pair; renaming only one of them
         * splits that property.
         */
        private boolean IsDelete;
        private int SiteId;
        private String SiteIntroduction;
        private String SitePhone;

        public String getSiteIntroduction() {
            return SiteIntroduction;
        }

        public void setSiteIntroduction(String siteIntroduction) {
            SiteIntroduction = siteIntroduction;
        }

        public String getSitePhone() {
            return SitePhone;
        }

        public void setSitePhone(String sitePhone) {
            SitePhone = sitePhone;
        }

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        private boolean Cache;
        private int Id;
        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }
        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }
        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }


        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            LicensePlateNumber = licensePlateNumber;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getCarPickerName() {
            return CarPickerName;
        }

        public void setCarPickerName(String carPickerName) {
            CarPickerName = carPickerName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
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

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int printCount) {
            PrintCount = printCount;
        }
        /**
         * PrintCount has no increment helper: raising it by one means getPrintCount, add one, then
         * setPrintCount, and two such updates that interleave can both store the same value.
         */
        private int PrintCount;

        /**
         * Cfg and Bll are typed by empty nested classes, so each can only be null or a member-less
         * instance and no configuration data can be reached through them.
         */
        private CfgBeanX Cfg;

        private BllBeanX Bll;

        private String ModelName;

        public CfgBeanX getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBeanX cfg) {
            Cfg = cfg;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public BllBeanX getBll() {
            return Bll;
        }

        public void setBll(BllBeanX bll) {
            Bll = bll;
        }

        /**
         * Declares no members, so an instance holds no data.
         */
        public static class CfgBeanX {
        }

        public static class BllBeanX {

        }
    }

    /**
     * Vehicle and settlement section with identifiers, vehicle numbers, repair type, dates,
     * mileage, fault text and fee amounts. Every amount and date is a String, so this class does
     * no arithmetic, rounding or date handling, and each value is returned exactly as it was set.
     */
    public static class Model2Bean {
        private int Id;
        /**
         * SettlementId is an int here but a String in Model6Bean, so matching rows across the two
         * needs a conversion on one side.
         */
        private int SettlementId;
        private String SelfNumber;
        private String BrandModel;
        private String FrameNumber;
        private String EngineNumber;
        private String RepairType;
        private String DateOfPurchase;
        private String Entertime;
        private String Factorytime;
        /**
         * FactoryMileage is text, so mileages must be parsed before comparing. A plain String
         * comparison puts "900" after "1000" because '9' sorts above '1'.
         */
        private String FactoryMileage;
        private String FaultPhenomenon;
        private String ManHourFeeSum;
        private String ManHourFeeRece;
        private String AccessoriesCostSum;
        private String AccessoriesCostRece;
        private String PartsManagementFee;
        private String Taxation;
        private String OtherFee;
        private String ContactsPerson;
        /**
         * TotalRenminbi is stored independently of the fee fields above. Changing ManHourFeeRece
         * or any other fee through its setter leaves this value as it was.
         */
        private String TotalRenminbi;
        /**
         * Discount is free text as well, and nothing here fixes whether it holds a rate or an
         * amount.
         */
        private String Discount;
        private String ModelName;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        private boolean Cache;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getSettlementId() {
            return SettlementId;
        }

        public void setSettlementId(int settlementId) {
            SettlementId = settlementId;
        }

        public String getSelfNumber() {
            return SelfNumber;
        }

        public void setSelfNumber(String selfNumber) {
            SelfNumber = selfNumber;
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

        public void setFrameNumber(String frameNumber) {
            FrameNumber = frameNumber;
        }

        public String getEngineNumber() {
            return EngineNumber;
        }

        public void setEngineNumber(String engineNumber) {
            EngineNumber = engineNumber;
        }

        public String getRepairType() {
            return RepairType;
        }

        public void setRepairType(String repairType) {
            RepairType = repairType;
        }

        public String getDateOfPurchase() {
            return DateOfPurchase;
        }

        public void setDateOfPurchase(String dateOfPurchase) {
            DateOfPurchase = dateOfPurchase;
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

        public String getFactoryMileage() {
            return FactoryMileage;
        }

        public void setFactoryMileage(String factoryMileage) {
            FactoryMileage = factoryMileage;
        }

        public String getFaultPhenomenon() {
            return FaultPhenomenon;
        }

        public void setFaultPhenomenon(String faultPhenomenon) {
            FaultPhenomenon = faultPhenomenon;
        }

        public String getManHourFeeSum() {
            return ManHourFeeSum;
        }

        public void setManHourFeeSum(String manHourFeeSum) {
            ManHourFeeSum = manHourFeeSum;
        }

        public String getManHourFeeRece() {
            return ManHourFeeRece;
        }

        public void setManHourFeeRece(String manHourFeeRece) {
            ManHourFeeRece = manHourFeeRece;
        }

        public String getAccessoriesCostSum() {
            return AccessoriesCostSum;
        }

        public void setAccessoriesCostSum(String accessoriesCostSum) {
            AccessoriesCostSum = accessoriesCostSum;
        }

        public String getAccessoriesCostRece() {
            return AccessoriesCostRece;
        }

        public void setAccessoriesCostRece(String accessoriesCostRece) {
            AccessoriesCostRece = accessoriesCostRece;
        }

        public String getPartsManagementFee() {
            return PartsManagementFee;
        }

        public void setPartsManagementFee(String partsManagementFee) {
            PartsManagementFee = partsManagementFee;
        }

        public String getTaxation() {
            return Taxation;
        }

        public void setTaxation(String taxation) {
            Taxation = taxation;
        }

        public String getOtherFee() {
            return OtherFee;
        }

        public void setOtherFee(String otherFee) {
            OtherFee = otherFee;
        }

        public String getContactsPerson() {
            return ContactsPerson;
        }

        public void setContactsPerson(String contactsPerson) {
            ContactsPerson = contactsPerson;
        }

        public String getTotalRenminbi() {
            return TotalRenminbi;
        }

        public void setTotalRenminbi(String totalRenminbi) {
            TotalRenminbi = totalRenminbi;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        private CfgBean Cfg;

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

        private BllBean Bll;

        /**
         * Empty like the other Cfg and Bll classes, so the Cfg and Bll fields of this section
         * carry no data.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }

    /**
     * Picture record with Id, Pic text, an int PicType and an owning int SettlementId. It has the
     * same fields as OrderImageBean.Model1Bean except IsVideo and VideoUrl.
     */
    public static class Model3Bean {
        private boolean Cache;
        private int Id;

        private String Pic;
        /**
         * PicType is an int with no named values defined here. Model15Bean's picType is also an
         * int, so the two codes can be compared directly.
         */
        private int PicType;
        private int SettlementId;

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

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public int getPicType() {
            return PicType;
        }

        public void setPicType(int picType) {
            PicType = picType;
        }

        public int getSettlementId() {
            return SettlementId;
        }

        public void setSettlementId(int settlementId) {
            SettlementId = settlementId;
        }

        public CfgBeanXXXX getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBeanXXXX cfg) {
            Cfg = cfg;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public BllBeanXXXX getBll() {
            return Bll;
        }

        public void setBll(BllBeanXXXX bll) {
            Bll = bll;
        }

        private String ModelName;
        private CfgBeanXXXX Cfg;

        private BllBeanXXXX Bll;

        public static class CfgBeanXXXX {
        }

        public static class BllBeanXXXX {
        }
    }

    /**
     * Payment section holding order number, settlement list id, pay type, pay time and creation
     * time, all as Strings apart from Id and Cache. Its setter parameters share the field names
     * exactly, so each setter writes through this.field. Without the this. prefix, each assignment
     * would copy the parameter onto itself and leave the field unchanged.
     */
    public static class Model14Bean {
        private CfgBean Cfg;
        private BllBean Bll;
        private int Id;
        private String OrderNo;
        /**
         * SettlementListId is a String, while Model2Bean and Model3Bean keep SettlementId as an
         * int, so linking a payment to those rows needs a conversion.
         */
        private String SettlementListId;
        private String PayType;
        private String PayTime;
        private String CreateTime;
        private boolean Cache;
        private String ModelName;

        public CfgBean getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBean Cfg) {
            this.Cfg = Cfg;
        }

        public BllBean getBll() {
            return Bll;
        }

        public void setBll(BllBean Bll) {
            this.Bll = Bll;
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

        public String getSettlementListId() {
            return SettlementListId;
        }

        public void setSettlementListId(String SettlementListId) {
            this.SettlementListId = SettlementListId;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String PayTime) {
            this.PayTime = PayTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean Cache) {
            this.Cache = Cache;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String ModelName) {
            this.ModelName = ModelName;
        }

        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
    /**
     * Part line of a settlement: part number, name, unit, quantity, unit price and money, all as
     * Strings. Money is stored, not computed, so it is never checked against Number times
     * UnitPrice. For example, Number "2" and UnitPrice "15" can sit beside any Money value.
     */
    public static class Model6Bean {
        private int Id;
        private String PartNo;
        private String PartName;
        private String Unit;
        private String Number;
        private String UnitPrice;
        private String Money;
        /**
         * SettlementId is a String here, unlike the int SettlementId in Model2Bean and Model3Bean.
         */
        private String SettlementId;
        private CfgBeanXX Cfg;
        private String ModelName;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        private boolean Cache;
        private BllBeanXX Bll;

        /**
         * CfgBeanXX and BllBeanXX declare no members, so getCfg and getBll can only return null or
         * an empty instance.
         */
        public static class CfgBeanXX {
        }

        public static class BllBeanXX {
        }


        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getPartNo() {
            return PartNo;
        }

        public void setPartNo(String partNo) {
            PartNo = partNo;
        }

        public String getPartName() {
            return PartName;
        }

        public void setPartName(String partName) {
            PartName = partName;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String money) {
            Money = money;
        }

        public String getSettlementId() {
            return SettlementId;
        }

        public void setSettlementId(String settlementId) {
            SettlementId = settlementId;
        }

        public CfgBeanXX getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBeanXX cfg) {
            Cfg = cfg;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public BllBeanXX getBll() {
            return Bll;
        }

        public void setBll(BllBeanXX bll) {
            Bll = bll;
        }
    }

    /**
     * Named image group. Its fields start in lower case, unlike the other section beans. Its
     * accessors isDelete and setDelete map to a bean property named delete, while the field itself
     * is named isDelete.
     */
    public static class Model15Bean {
        private String name;
        /**
         * picType defaults to 0 when unset, the same as a real type code of 0.
         */
        private int picType;
        private List<ImgModel> pathList;
        private boolean isDelete;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPicType() {
            return picType;
        }

        public void setPicType(int picType) {
            this.picType = picType;
        }

        /**
         * Returns the group's list itself, so changes made through the result show in this group,
         * and the result is null until setPathList runs.
         */
        public List<ImgModel> getPathList() {
            return pathList;
        }

        public void setPathList(List<ImgModel> pathList) {
            this.pathList = pathList;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }
    }
}
