/*
 * Carries a response with the four status fields Success, Error, Result and Value, plus a Model1
 * list of BookOrderBean entries. Every accessor only reads or writes its field, so an unset list
 * reads as null and Success as false.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class RepairIndexBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;
    private List<BookOrderBean> Model1;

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

    public List<BookOrderBean> getModel1() {
        return Model1;
    }

    public void setModel1(List<BookOrderBean> Model1) {
        this.Model1 = Model1;
    }

}
