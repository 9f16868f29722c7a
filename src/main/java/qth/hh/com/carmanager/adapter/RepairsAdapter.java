/*
 * Binds one repair item per row with its number, name and labour fee. When the fee is zero, a flag
 * view is shown instead of the fee.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.RepaireBean;

public class RepairsAdapter extends BaseQuickAdapter<RepaireBean,BaseViewHolder> {


    public RepairsAdapter(int layoutResId ) {
        super(layoutResId );
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaireBean item) {
        if(item.getItemName()!=null&&!"".equals(item.getItemName())) {
            helper.setText(R.id.position,""+ item.getItemNo());
            helper.setText(R.id.name,""+ item.getItemName());
            // The fee string is parsed as a float, so "0.00" counts as zero and shows the flag. A
            // fee that is non-numeric or null throws during bind.
            if (Float.parseFloat(item.getManHourFee())==0){
                helper.setVisible(R.id.flag,true);
            }else {
                helper.setVisible(R.id.flag,false);
                helper.setText(R.id.total,""+ item.getManHourFee());
            }

        }else {
            helper.setText(R.id.position,"");
            helper.setText(R.id.name,"");
            helper.setVisible(R.id.flag,false);
            helper.setText(R.id.total,"");
        }

    }
}
