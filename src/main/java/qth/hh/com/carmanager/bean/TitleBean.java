package qth.hh.com.carmanager.bean;

/**
 * One row of the settings menu: its title, icon resource and, for the points row, the points text.
 */
public class TitleBean {
    private String name;
    /**
     * Icon resource id; 0 when unset.
     */
    private int res;
    /**
     * Null for every row except the points row.
     */
    private String coinnum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(String coinnum) {
        this.coinnum = coinnum;
    }
}
