/*
 * Holds one evaluation as a plain mutable object: three integer ratings, free-text content and the
 * int id of its settlement. OrderDetailBean exposes it through getEvaluate. Unlike DeliveryBean
 * and ImgModel, it does not implement Serializable.
 */
package qth.hh.com.carmanager.bean;

public class EvaluateBean {

    /**
     * The three levels are unbounded ints with no range check, and an unset level reads as 0.
     */
    private int ServiceAttitudeLevel;
    private int TechnicalLevel;
    private int PriceLevel;
    private boolean Cache;
    private int Id;
    private String Content;
    private int SettlementId;
    private CfgBean Cfg;
    private String ModelName;
    private BllBean Bll;

    public int getServiceAttitudeLevel() {
        return ServiceAttitudeLevel;
    }

    public void setServiceAttitudeLevel(int serviceAttitudeLevel) {
        ServiceAttitudeLevel = serviceAttitudeLevel;
    }

    public int getTechnicalLevel() {
        return TechnicalLevel;
    }

    public void setTechnicalLevel(int technicalLevel) {
        TechnicalLevel = technicalLevel;
    }

    public int getPriceLevel() {
        return PriceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        PriceLevel = priceLevel;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getSettlementId() {
        return SettlementId;
    }

    public void setSettlementId(int SettlementId) {
        this.SettlementId = SettlementId;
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

    /**
     * CfgBean and BllBean declare no fields, so an instance carries no data. They are distinct
     * from the same-named nested classes in OrderBean.Model1Bean and OrderDetailBean.Model14Bean
     * and cannot be assigned across.
     */
    public static class CfgBean {
    }

    public static class BllBean {
    }
}
