/*
 * Holds an order-list response: the same success, error, result and value fields as
 * HttpResultBean, plus a list of Model1Bean orders. Each Model1Bean is a plain mutable record of
 * one order. Alongside its data fields it has two flags, select and isRead, with setters like any
 * other field. Nothing validates, copies or derives values: unset lists and strings are null, and
 * unset numbers and flags are 0 and false.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class OrderBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * Null until setModel1 runs, so code that iterates it must check for null as well as for an
     * empty list.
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

    /**
     * Returns the stored list itself, so selecting or removing orders through it changes this bean
     * directly.
     */
    public List<Model1Bean> getModel1() {
        return Model1;
    }

    public void setModel1(List<Model1Bean> Orders) {
        this.Model1 = Orders;
    }

    /**
     * Distinct from DeliveryBean.Model1Bean despite the same simple name; an import of one never
     * resolves to the other.
     */
    public static class Model1Bean {
        private String Address;
        private String Phone;
        /**
         * TotalRenminbi is a String, so sums or comparisons need parsing first, and an unset value
         * is null rather than zero.
         */
        private String TotalRenminbi;
        private boolean Cache;
        private int Id;
        /**
         * OrderNo is a String while Id is an int. They are separate identifiers, and neither is
         * derived from the other.
         */
        private String OrderNo;
        private String LicensePlateNumber;
        private String CarPickerName;
        private String CompanyName;
        private String CreateTime;
        private boolean IsDelete;
        private int SiteId;
        /**
         * PrintCount is only stored. Nothing here increments it, so any change must go through
         * setPrintCount.
         */
        private int PrintCount;
        private CfgBean Cfg;
        private String ModelName;
        private BllBean Bll;
        /**
         * select and isRead default to false and are changed in place. Toggling one order in a
         * shared list is therefore visible to every holder of that list.
         */
        private boolean select;
        private boolean isRead;
        /**
         * OrderStatus is a bare int with no range check.
         */
        private int OrderStatus;

        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public String getTotalRenminbi() {
            return TotalRenminbi;
        }

        public void setTotalRenminbi(String totalRenminbi) {
            TotalRenminbi = totalRenminbi;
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

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getLicensePlateNumber() {
            return LicensePlateNumber;
        }

        public void setLicensePlateNumber(String LicensePlateNumber) {
            this.LicensePlateNumber = LicensePlateNumber;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public CfgBean getCfg() {
            return Cfg;
        }

        public void setCfg(CfgBean Cfg) {
            this.Cfg = Cfg;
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

        public void setBll(BllBean Bll) {
            this.Bll = Bll;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Empty classes: an instance carries no data. They are distinct from the same-named
         * classes in EvaluateBean and OrderDetailBean.Model14Bean.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
