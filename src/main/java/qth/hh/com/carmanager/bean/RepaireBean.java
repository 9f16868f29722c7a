package qth.hh.com.carmanager.bean;

import java.io.Serializable;

/**
 * One labour (repair) item of a settlement: number, name and labour fee. save is kept on the
 * client only.
 */
public class RepaireBean implements Serializable {

    /**
     * Field names keep the case of the server's keys; renaming them changes what is parsed.
     */
    private String Id;
    private String ItemNo;
    private String ItemName;
    /**
     * The fee is kept as text and is null until set; parse it before adding fees up.
     */
    private String ManHourFee;
    /**
     * False for a new row that is not on the server yet.
     */
    private boolean save = true;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getManHourFee() {
        return ManHourFee;
    }

    public void setManHourFee(String manHourFee) {
        ManHourFee = manHourFee;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }
}
