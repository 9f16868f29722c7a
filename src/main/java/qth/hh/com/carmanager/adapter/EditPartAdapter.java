/*
 * Binds each part entry to a row of five text fields (number, name, unit price, unit, quantity)
 * plus a computed money total, writing typed text straight back into the StorageBean. Saved rows
 * are shown read-only on white with the delete icon, and unsaved rows as bordered editable fields
 * with the save icon. Each bind first detaches the text watchers left on the recycled fields, then
 * fills the fields, then attaches new watchers bound to the current item. The only click it
 * registers is on the delete area, for the host's child click listener.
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
import qth.hh.com.carmanager.bean.StorageBean;
import qth.hh.com.carmanager.util.LogUtil;

public class EditPartAdapter extends BaseQuickAdapter<StorageBean, BaseViewHolder> {


    public EditPartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBean item) {

        final EditText edit_num = helper.getView(R.id.num);
        final EditText edit_name = helper.getView(R.id.name);
        final EditText edit_price = helper.getView(R.id.price);
        final EditText edit_unit = helper.getView(R.id.unit);
        final EditText edit_amount = helper.getView(R.id.amount);

        // Watchers must be detached before the setText calls below; otherwise a recycled field
        // would still carry a watcher for its previous item, and filling it would overwrite that
        // item's values.
        clearListner(edit_num);
        clearListner(edit_name);
        clearListner(edit_price);
        clearListner(edit_unit);
        clearListner(edit_amount);

        // Icon, background and enabled state are set in both branches, because a recycled row may
        // arrive in the other state.
        if(item.isSave()) {
            helper.setBackgroundRes(R.id.iv_icon,R.mipmap.delete2);
            helper.setBackgroundColor(R.id.num,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.name,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.unit,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.price,Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.amount,Color.parseColor("#ffffff"));

            // A null part number is shown as empty here; the numbering step further down may still
            // replace it.
            String s_num=item.getPartNo()==null?"":item.getPartNo();
            edit_num.setText(s_num);
            edit_name.setText(item.getPartName());
            edit_price.setText(item.getUnitPrice());
            edit_unit.setText(item.getUnit());
            edit_amount.setText(item.getNumber());

            edit_num.setEnabled(false);
            edit_name.setEnabled(false);
            edit_price.setEnabled(false);
            edit_unit.setEnabled(false);
            edit_amount.setEnabled(false);

        }else{
            helper.setBackgroundRes(R.id.iv_icon,R.mipmap.save);
            helper.setBackgroundRes(R.id.num,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.name,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.unit,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.price,R.drawable.text_border_3);
            helper.setBackgroundRes(R.id.amount,R.drawable.text_border_3);

            // Unsaved rows show whatever the item already holds, blank where nothing was typed.
            edit_num.setText(item.getPartNo());
            edit_name.setText(item.getPartName());
            edit_unit.setText(item.getUnit());
            edit_price.setText(item.getUnitPrice());
            edit_amount.setText(item.getNumber());

            edit_num.setEnabled(true);
            edit_name.setEnabled(true);
            edit_price.setEnabled(true);
            edit_unit.setEnabled(true);
            edit_amount.setEnabled(true);


        }

        // A missing part number is generated from the row position and stored on the item, so
        // later binds show the same value: position 0 gives "01", position 12 gives "13".
        if(item.getPartNo()==null){
            if(String.valueOf(helper.getLayoutPosition()).length()==1){
                helper.setText(R.id.num, "0" +(helper.getLayoutPosition()+1));
                item.setPartNo("0" +(helper.getLayoutPosition()+1));
            }else{
                helper.setText(R.id.num, helper.getLayoutPosition()+1);
                item.setPartNo(helper.getLayoutPosition()+1+"");
            }
        }else{
            helper.setText(R.id.num,item.getPartNo());
        }



        // Money is unit price times quantity, e.g. "2.5" and "4" give "10.00". Any parse failure,
        // such as an empty or null field, is swallowed and the money text is left empty.
        helper.setText(R.id.money,"");
        // The check passes when either the unit or the unit price is set; the unit price and the
        // quantity still have to parse for a total to appear.
        if(item.getUnit()!=null || item.getUnitPrice()!=null){
            try{
                float money=Float.parseFloat(item.getUnitPrice())*Integer.parseInt(item.getNumber());
                String moneyStr=String.format("%.2f",money);
                helper.setText(R.id.money,moneyStr);
            }catch (Exception e){

            }
        }

        // Each bind adds a watcher for this item; the previous one is removed at the top of convert.
        setListner(edit_num,item);
        setListner(edit_name,item);
        setListner(edit_price,item);
        setListner(edit_unit,item);
        setListner(edit_amount,item);

        // 点击事件
        helper.addOnClickListener(R.id.ll_delete);

    }


    /**
     * Removes the watcher that setListner stored under the R.id.money tag and clears the tag; a
     * field with no stored watcher is left unchanged.
     */
    private void clearListner(EditText et_view){
        Object old = et_view.getTag(R.id.money);
        if(old instanceof TextWatcher){
            et_view.removeTextChangedListener((TextWatcher) old);
        }
        et_view.setTag(R.id.money, null);
    }

    /**
     * Wraps a SaveEditListener in MyTextWatcher and keeps it in the field's R.id.money tag, so
     * clearListner can find it on the next bind.
     */
    private void setListner(EditText et_view, final StorageBean item){
        TextWatcher watcher = new MyTextWatcher<>(et_view, new SaveEditListener() {
            @Override
            public void SavedEdit(View view,final String s) {
                LogUtil.d("当前值" + s);
                // The property to update is chosen by the id of the view passed to the callback;
                // an id with no case is ignored.
                switch (view.getId()) {
                    case R.id.num:
                        item.setPartNo(s);
                        break;
                    case R.id.name:
                        item.setPartName(s);
                        break;
                    case R.id.price:
                        item.setUnitPrice(s);
                        break;
                    case R.id.amount:
                        item.setNumber(s);
                        break;
                    case R.id.unit:
                        item.setUnit(s);
                        break;
                    case R.id.money:
                        item.setMoney(s);
                        break;

                }
            }
        });
        et_view.setTag(R.id.money, watcher);
        et_view.addTextChangedListener(watcher);
    }
}
