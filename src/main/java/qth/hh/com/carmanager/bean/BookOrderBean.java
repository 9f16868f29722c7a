/*
 * Gathers an order's media and status in one object. It holds a list of ImgModel pictures, a list
 * of RecordBean voice entries, three single ImgModel slots, a SettlementBean, and the usual
 * Success, Error, Result and Value fields. It implements Serializable, so Java serialization of an
 * instance also needs every non-null object it references, including the lists, to be
 * serializable.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;
import java.util.List;

public class BookOrderBean  implements Serializable {

    /**
     * Error : null
     * Result : null
     * Value : null
     */

    private String Error;
    private String Result;
    private String Value;
    /**
     * picInfos and voiceResponse use lower-case names, unlike the other fields, so a mapper that
     * binds by field name expects keys spelled the same way.
     */
    private List<ImgModel> picInfos;
    private List<RecordBean> voiceResponse;
    private ImgModel LicensePic;        //行驶证
    private ImgModel MileagePic;        //公里数
    private ImgModel VehicleNameplatePic; //车辆尾部铭牌
    /**
     * Defaults to false, so an instance whose status was never set reads as unsuccessful.
     */
    private boolean Success;
    private SettlementBean  settlement;

    public SettlementBean getSettlement() {
        return settlement;
    }

    public void setSettlement(SettlementBean settlement) {
        this.settlement = settlement;
    }

    public ImgModel getLicensePic() {
        return LicensePic;
    }

    public void setLicensePic(ImgModel licensePic) {
        LicensePic = licensePic;
    }

    public ImgModel getMileagePic() {
        return MileagePic;
    }

    public void setMileagePic(ImgModel mileagePic) {
        MileagePic = mileagePic;
    }

    public ImgModel getVehicleNameplatePic() {
        return VehicleNameplatePic;
    }

    public void setVehicleNameplatePic(ImgModel vehicleNameplatePic) {
        VehicleNameplatePic = vehicleNameplatePic;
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

    public List<ImgModel> getPicInfos() {
        return picInfos;
    }

    public void setPicInfos(List<ImgModel> picInfos) {
        this.picInfos = picInfos;
    }

    public List<RecordBean> getVoiceResponse() {
        return voiceResponse;
    }

    public void setVoiceResponse(List<RecordBean> voiceResponse) {
        this.voiceResponse = voiceResponse;
    }



}
