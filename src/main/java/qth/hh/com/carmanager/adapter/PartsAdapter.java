/*
 * Binds one table row per stored part, writing part number, name, unit, unit price, quantity and
 * amount into six text cells.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.StorageBean;

public class PartsAdapter extends BaseQuickAdapter<StorageBean,BaseViewHolder> {

    public PartsAdapter(int layoutResId ) {
        super(layoutResId );
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBean item) {
        // A row whose part name is null or empty has every cell blanked, which also clears text
        // left in a recycled view. Otherwise each value is joined with an empty string, so numbers
        // print as text and a null field prints as null.
        if(item.getPartName()!=null&&!"".equals(item.getPartName())) {
            helper.setText(R.id.position,""+ item.getPartNo());
            helper.setText(R.id.name, ""+item.getPartName());
            helper.setText(R.id.unit,""+ item.getUnit());
            helper.setText(R.id.price,""+ item.getUnitPrice());
            helper.setText(R.id.amount,""+ item.getNumber());
            helper.setText(R.id.total, ""+item.getMoney());
        }else {
            helper.setText(R.id.position,"");
            helper.setText(R.id.name,"");
            helper.setText(R.id.unit,"");
            helper.setText(R.id.price,"");
            helper.setText(R.id.amount,"");
            helper.setText(R.id.total,"");
        }
    }
}
