/*
 * Carries a status reply whose Result is an int rather than text, as the sample in the class
 * comment shows with Result 0. Success defaults to false and Result to 0 before any setter runs.
 */
package qth.hh.com.carmanager.bean;

public class BadgeBean {
    /**
     * Success : true
     * Error : null
     * Result : 0
     * Value : null
     */

    private boolean Success;
    private String Error;
    private int Result;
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

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
