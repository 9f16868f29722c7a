/*
 * Holds the full detail of one order as a flat set of nullable parts: car info, settlement,
 * payment, evaluation, picture groups, part and item lists, four voice lists and staff scores. It
 * also carries the same success, error, result and value fields as HttpResultBean. Pictures come
 * in two shapes: plain ImgModel lists, and grouped lists where each Model15Bean or
 * StaffPicListNewBean names a group and holds its own ImgModel list. Every getter returns the
 * stored reference and every setter replaces it, so a part that was never set reads as null.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class OrderDetailBean {

    private CarInfoBean CarInfo;
    private SettlementBean settlement;
    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    /**
     * These three ImgModel lists share one element type. Nothing in the types keeps signatures,
     * staff pictures and user pictures apart; only the list a picture is in, and its own PicType,
     * tell them apart.
     */
    private List<ImgModel> UserSignList;
    private List<ImgModel> StaffPicList;
    private List<ImgModel> UserPicList;
    /**
     * PartNotOutList and PartList both hold StorageBean but are independent. No code here removes
     * an entry from one when it is added to the other.
     */
    private List<StorageBean> PartNotOutList;
    /**
     * The field name starts in lowercase, but its accessors are
     * getPartCommunicationPic/setPartCommunicationPic, like those of the capitalized fields.
     */
    private List<Model15Bean> partCommunicationPic;
    private List<StaffPicListNewBean> StaffPicListNew;
    private List<StorageBean> PartList;
    /**
     * The four voice lists all hold RecordBean, so the same list-handling code can serve each of
     * them. Each stays null until its own setter runs.
     */
    private List<RecordBean> UserVoiceList;
    private List<RecordBean> StaffVoiceList;
    private List<RecordBean> ItemVoiceList;
    private List<RecordBean> PartVoiceList;
    private List<RepaireBean> ItemList;

    /**
     * payInfo and evaluate are single objects, not lists.
     */
    private Model14Bean payInfo;
    /**
     * StaffScoreList and the voice lists are replaced whole by their setters; no merging happens.
     */
    private List<ScoreBean> StaffScoreList;


    public List<ScoreBean> getStaffScoreList() {
        return StaffScoreList;
    }

    public void setStaffScoreList(List<ScoreBean> staffScoreList) {
        StaffScoreList = staffScoreList;
    }

    public Model14Bean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(Model14Bean payInfo) {
        this.payInfo = payInfo;
    }

    public List<RecordBean> getUserVoiceList() {
        return UserVoiceList;
    }

    public void setUserVoiceList(List<RecordBean> userVoiceList) {
        UserVoiceList = userVoiceList;
    }

    public List<RecordBean> getStaffVoiceList() {
        return StaffVoiceList;
    }

    public void setStaffVoiceList(List<RecordBean> staffVoiceList) {
        StaffVoiceList = staffVoiceList;
    }

    public List<RecordBean> getItemVoiceList() {
        return ItemVoiceList;
    }

    public void setItemVoiceList(List<RecordBean> itemVoiceList) {
        ItemVoiceList = itemVoiceList;
    }

    public List<RecordBean> getPartVoiceList() {
        return PartVoiceList;
    }

    public void setPartVoiceList(List<RecordBean> partVoiceList) {
        PartVoiceList = partVoiceList;
    }

    /**
     * Declared between methods, yet with no initializer it starts as null like any other field,
     * and placement does not change that.
     */
    private EvaluateBean evaluate;

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public List<ImgModel> getUserSignList() {
        return UserSignList;
    }

    public void setUserSignList(List<ImgModel> userSignList) {
        UserSignList = userSignList;
    }

    public CarInfoBean getCarInfo() {
        return CarInfo;
    }

    public void setCarInfo(CarInfoBean CarInfo) {
        this.CarInfo = CarInfo;
    }

    public SettlementBean getSettlement() {
        return settlement;
    }

    /**
     * The capitalized parameter Settlement and the field settlement are different identifiers,
     * because Java names are case-sensitive.
     */
    public void setSettlement(SettlementBean Settlement) {
        this.settlement = Settlement;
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

    public List<StorageBean> getPartList() {
        return PartList;
    }

    public void setPartList(List<StorageBean> PartList) {
        this.PartList = PartList;
    }

    public List<RepaireBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<RepaireBean> ItemList) {
        this.ItemList = ItemList;
    }

    public List<ImgModel> getStaffPicList() {
        return StaffPicList;
    }

    public void setStaffPicList(List<ImgModel> staffPicList) {
        StaffPicList = staffPicList;
    }

    public List<ImgModel> getUserPicList() {
        return UserPicList;
    }

    public void setUserPicList(List<ImgModel> userPicList) {
        UserPicList = userPicList;
    }

    public List<Model15Bean> getPartCommunicationPic() {
        return partCommunicationPic;
    }

    public void setPartCommunicationPic(List<Model15Bean> PartCommunicationPic) {
        this.partCommunicationPic = PartCommunicationPic;
    }

    public List<StorageBean> getPartNotOutList() {
        return PartNotOutList;
    }

    public void setPartNotOutList(List<StorageBean> partNotOutList) {
        PartNotOutList = partNotOutList;
    }

    public List<StaffPicListNewBean> getStaffPicListNew() {
        return StaffPicListNew;
    }

    public void setStaffPicListNew(List<StaffPicListNewBean> staffPicListNew) {
        StaffPicListNew = staffPicListNew;
    }

    /**
     * Model15Bean and StaffPicListNewBean have the same four fields but are separate types. A list
     * of one cannot be passed where the other is expected, so code handling both must be written
     * for each or convert between them.
     */
    public static class Model15Bean {

        private String name;
        private int picType;
        /**
         * Null until setPathList runs, so test an empty group with both a null check and isEmpty.
         */
        private List<ImgModel> pathList;
        /**
         * isDelete is only a stored flag, exposed as isDelete/setDelete. It does not remove the
         * group from any list.
         */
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

    public static class StaffPicListNewBean {

        private String name;
        private int picType;
        private boolean isDelete;
        private List<ImgModel> pathList;

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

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

        public List<ImgModel> getPathList() {
            return pathList;
        }

        public void setPathList(List<ImgModel> pathList) {
            this.pathList = pathList;
        }

    }

    /**
     * The payment record returned by getPayInfo. Its OrderNo and SettlementListId are Strings and
     * are not checked against the other parts of the enclosing detail.
     */
    public static class Model14Bean {

        private boolean Cache;
        private int Id;
        private String OrderNo;
        private String SettlementListId;
        /**
         * PayType, PayTime and CreateTime are kept as raw strings, so sorting or date arithmetic
         * needs parsing first.
         */
        private String PayType;
        private String PayTime;
        private String CreateTime;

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

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getSettlementListId() {
            return SettlementListId;
        }

        public void setSettlementListId(String settlementListId) {
            SettlementListId = settlementListId;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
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

        public void setModelName(String modelName) {
            ModelName = modelName;
        }

        public BllBean getBll() {
            return Bll;
        }

        public void setBll(BllBean bll) {
            Bll = bll;
        }

        /**
         * Declared after the accessors that use them. Java resolves fields regardless of position,
         * so the getters above read these same fields.
         */
        private CfgBean Cfg;
        private String ModelName;
        private BllBean Bll;

        /**
         * Empty classes that hold no data. They are distinct from the same-named classes in
         * EvaluateBean and OrderBean.Model1Bean.
         */
        public static class CfgBean {
        }

        public static class BllBean {
        }
    }
}
