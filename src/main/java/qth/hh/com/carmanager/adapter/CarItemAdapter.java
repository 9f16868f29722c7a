/*
 * Shows a list of strings, one text view per row.
 */
package qth.hh.com.carmanager.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;

public class CarItemAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CarItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        // The darker #333333 is used only when the adapter position equals the data size; every
        // other row gets #666666.
        if(helper.getAdapterPosition()==getData().size())
          ((TextView)helper.getView(R.id.text)).setTextColor(Color.parseColor("#333333"));
        else
           ((TextView)helper.getView(R.id.text)).setTextColor(Color.parseColor("#666666"));

        helper.setText(R.id.text,item);

    }

}
