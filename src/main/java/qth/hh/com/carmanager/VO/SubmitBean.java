/*
 * Holds the response to a part photo upload: code, message, and the stored image url with the part
 * number it belongs to.
 */
package qth.hh.com.carmanager.VO;

/**
 * 配件图片上传的返回
 */
public class SubmitBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;   //图片地址
        private String pjbh;  //配件编号

        public String getUrl() {
            return url;
        }

        public String getPjbh() {
            return pjbh;
        }
    }
}
