/*
 * Renders order cards with number, pickup person, plate, company, time, address and phone, on a
 * white background for read orders and grey for unread ones. Pay mode, switched by setPayMode,
 * replaces the status icon with a selectable checkbox and the order's total; checkbox taps are
 * reported through the base adapter's child-click listener.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.OrderBean;

public class BillAdapter extends BaseQuickAdapter<OrderBean.Model1Bean,BaseViewHolder> {

    private boolean paymode = false;
    /**
     * Status icons indexed by order status; two entries are 0, and a status at or past the array
     * length gets no icon background set.
     */
    int[] res ={R.mipmap.reparing,R.mipmap.tosure,R.mipmap.wait_pay,R.mipmap.sure,0,R.mipmap.store_out,
            R.mipmap.end,0,R.mipmap.jiechezhong,R.mipmap.daishenghe};

    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderBean.Model1Bean item) {

        // Rows without an order number get no binding at all.
        if(item.getOrderNo()==null)
            return;

    helper.setText(R.id.ordernum,"单号："+item.getOrderNo());
            helper.setText(R.id.accepter,"接车人："+item.getCarPickerName());
            helper.setText(R.id.carnum,item.getLicensePlateNumber());
            helper.setText(R.id.companyname,item.getCompanyName());
            helper.setText(R.id.date,item.getCreateTime());
            helper.setText(R.id.address,item.getAddress());
            helper.setText(R.id.linknum,item.getPhone());

      if(item.isRead()==true)
          ((CardView)helper.getView(R.id.cv_cardBg)).setCardBackgroundColor(Color.WHITE);
      else
          ((CardView)helper.getView(R.id.cv_cardBg)).setCardBackgroundColor(Color.parseColor("#e5e5e5"));

        if(paymode){
            helper.setVisible(R.id.icon,false);
            helper.setVisible(R.id.checkbox,true);
            (helper.getView(R.id.checkbox)).setSelected(item.isSelect());
            helper.setVisible(R.id.tv_itemMoney,true);
            helper.setText(R.id.tv_itemMoney,"¥"+item.getTotalRenminbi());
        }else {
          helper.setVisible(R.id.icon,true);
          helper.setVisible(R.id.checkbox,false);
          helper.setVisible(R.id.tv_itemMoney,false);
            // e.g. status 2 selects the wait_pay image, while status 10 is past the end of this
            // ten-entry table and is skipped.
            if(item.getOrderStatus()<res.length)
            helper.setBackgroundRes(R.id.icon,res[item.getOrderStatus()]);
        }

      helper.addOnClickListener(R.id.checkbox);

    }
    /**
     * Rebinds every row so all cards switch between icon and checkbox together.
     */
    public void setPayMode(boolean paymode){
        this.paymode = paymode;
        notifyDataSetChanged();
    }
}
