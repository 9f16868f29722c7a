/*
 * Pairs one ImgModel with a group name text. Both start null, and no rule ties them together or
 * checks either one.
 */
package qth.hh.com.carmanager.bean;

public class BookImgModel {
    private String groupname;
    private ImgModel imgModel;

    public ImgModel getImgModel() {
        return imgModel;
    }

    public void setImgModel(ImgModel imgModel) {
        this.imgModel = imgModel;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

}
