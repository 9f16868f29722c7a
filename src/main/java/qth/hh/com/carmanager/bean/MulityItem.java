/*
 * Pairs a BaseBean with an integer type for a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library, which reads getItemType to choose a view type.
 */
package qth.hh.com.carmanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MulityItem implements MultiItemEntity ,Serializable{

    public BaseBean model;
    private int type;

    public BaseBean getModel() {
        return model;
    }

    public void setModel(BaseBean model) {
        this.model = model;
    }

    /**
     * The type is fixed here with no setter, while model can be replaced through setModel or
     * directly.
     */
    public MulityItem(int type, BaseBean baseBean){
        this.type=type;
        this.model=baseBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
