/*
 * Holds a status reply whose Model1 is a plain list of strings rather than nested records.
 * getModel1 returns the stored list itself, so edits made through it change this bean. The list is
 * null until it is set.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class CarManagerBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    private List<String> Model1;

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

    public List<String> getModel1() {
        return Model1;
    }

    public void setModel1(List<String> Model1) {
        this.Model1 = Model1;
    }
}
