/*
 * Carries a generic request result: a success flag, an error text and two string payloads.
 * OrderBean and OrderDetailBean repeat these four fields without extending this class, so neither
 * can be used where an HttpResultBean is expected.
 */
package qth.hh.com.carmanager.bean;

public class HttpResultBean {

    private boolean Success;
    private String Error;
    private String Result;
    private String Value;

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
}
