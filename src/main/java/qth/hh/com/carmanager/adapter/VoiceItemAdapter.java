/*
 * Binds one voice clip. The background is selected once the clip has been listened to, the marker
 * flag shows only for marked clips, a play drawable appears while the clip is playing and an idle
 * icon otherwise, and the duration is formatted by TimeUtil.
 */
package qth.hh.com.carmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.util.TimeUtil;

public class VoiceItemAdapter extends BaseQuickAdapter<RecordBean.PathListBean, BaseViewHolder> {

    GlideImageView imageView;

    public VoiceItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean.PathListBean item) {

        helper.getView(R.id.bg).setSelected(item.isIsListen());
        // VoiceAdapter disables a clip's view during playback. Re-enabling it on every bind keeps
        // recycled views tappable.
        helper.itemView.setEnabled(true);
        imageView = helper.getView(R.id.play);
        LinearLayout flag = helper.getView(R.id.flag);
        helper.setVisible(R.id.flag, item.isMarker());
        if (item.isPlaying()) {
            imageView.loadDrawable(R.drawable.play);
        } else {
            imageView.loadDrawable(R.mipmap.record_satte);
        }

        // The duration is converted from seconds to milliseconds in long arithmetic. For example,
        // 65 becomes 65000 before formatting.
        helper.setText(R.id.duration, TimeUtil.generateTime(item.getDuration() * 1000L));
        // This line sets the flag's final visibility. INVISIBLE keeps the flag's space in the
        // layout when the clip is unmarked.
        flag.setVisibility(item.isMarker()?View.VISIBLE:View.INVISIBLE);
    }
}
