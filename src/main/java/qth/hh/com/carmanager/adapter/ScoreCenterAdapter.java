/*
 * Binds one exchangeable product per row, showing its name, remaining count, required score and
 * picture. The count and score are wrapped in fixed text.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.CoinCenterBean;

public class ScoreCenterAdapter extends BaseQuickAdapter<CoinCenterBean.Model1Bean, BaseViewHolder> {
    public ScoreCenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinCenterBean.Model1Bean item) {
        helper.setText(R.id.tv_productName, item.getName());
        // Taps on the exchange button go to the adapter's child-click callback, which receives the
        // row position.
        helper.addOnClickListener(R.id.btn_exangeProduct);
        helper.setText(R.id.tv_productNumber, "剩余" + item.getRemainNumber() + "份");
        helper.setText(R.id.tv_productScore, item.getScore() + "积分");
        GlideImageView productPic = helper.getView(R.id.giv_productPic);
        productPic.load(item.getPic());
    }
}
