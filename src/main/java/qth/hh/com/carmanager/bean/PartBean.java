/*
 * Wraps a parts response: status fields plus a StorageBean list stored in field Model1. That list
 * is reached only through getStorageBeans and setStorageBeans, so accessor-based tools see a
 * storageBeans property while the field is named Model1.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

/**
 * 配件
 */
public class PartBean {
    private String Error;
    private List<StorageBean> Model1;
    private boolean Success;
    private String Result;
    private String Value;

    /**
     * Returns the stored list itself, not a copy, and null until a list is set.
     */
    public List<StorageBean> getStorageBeans() {
        return Model1;
    }

    public void setStorageBeans(List<StorageBean> storageBeans) {
        Model1 = storageBeans;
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


}
