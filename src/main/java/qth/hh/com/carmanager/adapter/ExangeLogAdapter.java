/*
 * Binds each score log entry to a row showing its name, its score followed by the 积分 points
 * suffix, and its picture loaded by URL through GlideImageView.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.UserScoreLogBean;

public class ExangeLogAdapter extends BaseQuickAdapter<UserScoreLogBean.Model1Bean, BaseViewHolder> {


    public ExangeLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserScoreLogBean.Model1Bean item) {
        helper.setText(R.id.tv_exangeRecordName,item.getName());

        helper.setText(R.id.tv_ExangeRecordScore,item.getScore()+"积分");

        GlideImageView giv = helper.getView(R.id.giv_exangeRecordPic);

        giv.load(item.getPic());

    }
}
