/*
 * Lists each user's current score with a plus sign before it and a unit suffix after it. Each row
 * has an edit button whose visibility follows the editable flag and whose taps go to the adapter's
 * child-click callback, and changing the flag rebinds all rows.
 */
package qth.hh.com.carmanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ScoreBean;

public class ScoreAdapter extends BaseQuickAdapter<ScoreBean, BaseViewHolder> {
    private boolean editable;

    public ScoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreBean item) {
        helper.setText(R.id.targetname, item.getUserName() + ":");
        helper.setText(R.id.score, "+" + item.getCurrentScore() + "分");
        helper.setVisible(R.id.edit, editable);
        helper.addOnClickListener(R.id.edit);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
