/*
 * Serializable holder for one part line. The price, quantity and money fields are kept as text,
 * and nothing here computes Money from UnitPrice and Number, so callers parse them and keep them
 * consistent.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One part line of a settlement (PartList, PartNotOutList, PartBean.Model1). checked, position and
 * save are kept on the client only.
 */
public class StorageBean implements Serializable {

    private String Id;
    private String PartNo;
    private String PartName;
    private String Unit;
    private String UnitPrice;
    private String Number;
    private String Money;
    /**
     * Starts as an empty list, so getPicList is non-null unless setPicList(null) was called;
     * setPicList stores the given list itself rather than copying into this one.
     */
    private ArrayList<ImgModel> PicList = new ArrayList<>();
    private boolean IsOutOfStock;
    /**
     * UI selection state, false for a newly made row.
     */
    private boolean checked;
    private int position;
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

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public ArrayList<ImgModel> getPicList() {
        return PicList;
    }

    public void setPicList(ArrayList<ImgModel> picList) {
        PicList = picList;
    }

    /**
     * The getter name applies the is-prefix rule to a field already named IsOutOfStock.
     */
    public boolean isIsOutOfStock() {
        return IsOutOfStock;
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        IsOutOfStock = isOutOfStock;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }
}
