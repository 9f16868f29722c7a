/*
 * Binds each repair item to a row of three text fields (number, name and labour fee) that write
 * typed text back into the RepaireBean. Watchers left by an earlier bind are detached first. The
 * row is then styled as saved (white, disabled, delete icon) or unsaved (bordered, editable, save
 * icon), and its text and fee marker are filled. New watchers for the current item are attached
 * last, and the delete area is registered for the host's child click listener.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.Impl.SaveEditListener;
import qth.hh.com.carmanager.MyTextWatcher;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.RepaireBean;
import qth.hh.com.carmanager.util.LogUtil;

public class EditRepairAdapter extends BaseQuickAdapter<RepaireBean, BaseViewHolder> {


    public EditRepairAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaireBean item) {
        // Detaching comes before any setText, so filling a recycled field does not fire a watcher
        // still bound to its previous item.
        removeListner(helper.getView(R.id.num));
        removeListner(helper.getView(R.id.name));
        removeListner(helper.getView(R.id.fee));

        if(item.isSave()) {
            helper.setBackgroundRes(R.id.iv_icon,R.mipmap.delete2);
            helper.setBackgroundColor(R.id.num,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.name,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.fee,Color.parseColor("#ffffff"));
            helper.getView(R.id.num).setEnabled(false);
            helper.getView(R.id.name).setEnabled(false);
            helper.getView(R.id.fee).setEnabled(false);
        }else{
            helper.setBackgroundRes(R.id.iv_icon,R.mipmap.save);
            helper.setBackgroundRes(R.id.num,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.name,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.fee,R.drawable.text_border_3);
            helper.getView(R.id.num).setEnabled(true);
            helper.getView(R.id.name).setEnabled(true);
            helper.getView(R.id.fee).setEnabled(true);

        }

        // A missing item number is generated from the row position and saved on the item: position
        // 3 gives "04", position 10 gives "11".
        if(item.getItemNo()==null){
            if(String.valueOf(helper.getLayoutPosition()).length()==1){
                helper.setText(R.id.num, "0" +(helper.getLayoutPosition()+1));
                item.setItemNo("0" +(helper.getLayoutPosition()+1));
            }else{
                helper.setText(R.id.num, helper.getLayoutPosition()+1);
                item.setItemNo(helper.getLayoutPosition()+1+"");
            }
        }else{
            helper.setText(R.id.num,item.getItemNo());
        }


        helper.setText(R.id.name,item.getItemName());

        // The fee is shown when it is non-zero or the row is unsaved; a saved row with no fee or a
        // zero fee shows the "free" marker instead. && binds tighter than ||, and a non-numeric
        // fee counts as no fee.
        if(item.getManHourFee()!=null && isNonZeroFee(item.getManHourFee()) || !item.isSave()){
            helper.setVisible(R.id.free,false);
            helper.setText(R.id.fee,item.getManHourFee());
        }else{
            helper.setVisible(R.id.free,true);
        }

        final EditText edit_num = helper.getView(R.id.num);
        final EditText edit_name = helper.getView(R.id.name);
        final EditText edit_fee = helper.getView(R.id.fee);

        // Watchers from the previous bind are removed at the start of convert, so each view holds one.
        setListner(edit_num,item);
        setListner(edit_name,item);
        setListner(edit_fee,item);

        // 点击事件
        helper.addOnClickListener(R.id.ll_delete);

    }


    /**
     * Parses the fee as a float: "0" and "0.00" give false, "15" and "2.5" give true, and
     * unparsable text such as "abc" gives false instead of throwing.
     */
    private static boolean isNonZeroFee(String fee){
        try {
            return Float.parseFloat(fee)!=0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Looks up the watcher that setListner stored under the field's own id; the tag itself is left
     * in place because setListner overwrites it right after.
     */
    private void removeListner(EditText et_view){
        Object old = et_view.getTag(et_view.getId());
        if(old instanceof TextWatcher){
            et_view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * The callback picks which RepaireBean property to set from the id of the view passed to it;
     * other ids are ignored.
     */
    private void setListner(EditText et_view, final RepaireBean repaireBean){
        TextWatcher watcher = new MyTextWatcher<>(et_view, new SaveEditListener() {
            @Override
            public void SavedEdit(View view,final String s) {
                LogUtil.d("当前值" + s);
                switch (view.getId()) {
                    case R.id.num:
                      repaireBean.setItemNo(s);
                        break;
                    case R.id.name:
                        repaireBean.setItemName(s);
                        break;
                    case R.id.fee:
                      repaireBean.setManHourFee(s);
                        break;
                }
            }
        });
        et_view.setTag(et_view.getId(), watcher);
        et_view.addTextChangedListener(watcher);
    }
}
