/*
 * Describes one picture or video tied to a settlement id. It extends BaseBean, so it can be
 * wrapped in a MulityItem for a multi-type list. OrderDetailBean holds it in its signature, staff
 * and user picture lists and inside each grouped path list.
 */
package qth.hh.com.carmanager.bean;

import java.io.Serializable;

public class ImgModel  extends BaseBean implements Serializable {

    private boolean Cache;
    private int Id;
    private String Pic;
    /**
     * PicType is a bare int per picture. Model15Bean and StaffPicListNewBean in OrderDetailBean
     * carry their own picType for a whole group, and nothing here copies that value into the
     * ImgModel entries.
     */
    private int PicType;
    private int SettlementId;
    private String ModelName;
    private boolean IsMarker;
    private boolean IsVideo;
    private String VideoUrl;

    /**
     * The accessors for IsVideo and IsMarker drop the Is prefix and read as isVideo/setVideo and
     * isMarker/setMarker. Pic and VideoUrl are separate strings that nothing keeps in line with
     * the flag.
     */
    public boolean isVideo() {
        return IsVideo;
    }

    public void setVideo(boolean video) {
        IsVideo = video;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public boolean isCache() {
        return Cache;
    }

    public void setCache(boolean Cache) {
        this.Cache = Cache;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public int getPicType() {
        return PicType;
    }

    public void setPicType(int PicType) {
        this.PicType = PicType;
    }

    public int getSettlementId() {
        return SettlementId;
    }

    public void setSettlementId(int SettlementId) {
        this.SettlementId = SettlementId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public boolean isMarker() {
        return IsMarker;
    }

    public void setMarker(boolean marker) {
        IsMarker = marker;
    }
}
