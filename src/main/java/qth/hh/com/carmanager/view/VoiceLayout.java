/*
 * Builds one voice-message section: a title, a record button and a list of clips whose rows
 * VoiceAdapter draws. The id this view gets from the layout picks its title and voice type, and
 * the record button hands that type to the listener together with this view. A screen can also
 * feed every touch on the section to its own gesture detector before the children handle it.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.VoiceAdapter;
import qth.hh.com.carmanager.bean.RecordBean;

/**
 * 语音留言区：标题、录音按钮和按发送人分组的录音列表（播放、标记、删除由 VoiceAdapter 处理）。
 * 录音类型由所在位置（控件 id）决定，随录音上传为 voicetype。
 */
public class VoiceLayout extends LinearLayout {

    public interface recordClickListner {
        void onClick(View v, String voiceType);
    }

    private final ImageView record;
    private final VoiceAdapter adapter = new VoiceAdapter(R.layout.item_voice);
    private String voiceType;
    private boolean editable = true;
    private recordClickListner recordClickListner;
    private GestureDetector gestureDetector;

    public VoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        inflate(context, R.layout.view_voice, this);
        record = findViewById(R.id.voice_record);
        RecyclerView list = findViewById(R.id.voice_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Turns off the list's own nested scrolling, so it moves with its scrolling parent instead
        // of scrolling by itself.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        // The tap is ignored while the section is read-only or has no listener; the listener
        // receives this layout, not the button.
        record.setOnClickListener(v -> {
            if (editable && recordClickListner != null) {
                recordClickListner.onClick(this, voiceType);
            }
        });
        // The section (and so the voice type and title) follows the id the layout gives.
        int id = getId();
        String title;
        if (id == R.id.records_after_repair) {
            voiceType = "2";
            title = "维修后录音";
        } else if (id == R.id.records_item_repair) {
            voiceType = "3";
            title = "维修项目录音";
        } else if (id == R.id.records_part_repair) {
            voiceType = "4";
            title = "配件录音";
        } else if (id == R.id.records_check_replace) {
            voiceType = "2";
            title = "验货录音";
        } else if (id == R.id.records_need_replace) {
            voiceType = "1";
            title = "配件需求录音";
        } else {
            voiceType = "1";
            title = "维修前录音";
        }
        ((TextView) findViewById(R.id.voice_title)).setText(title);
    }

    public void setRecordClickListner(recordClickListner listner) {
        this.recordClickListner = listner;
    }

    public void setData(ArrayList<RecordBean> data) {
        adapter.setNewData(data);
    }

    /** Redraws the clips after their playing flags changed. */
    public void notifyChange() {
        adapter.notifyDataSetChanged();
    }

    /** Editable sections show the record button; the others only play. */
    public void setEidtable(boolean editable) {
        this.editable = editable;
        // GONE also removes the button's space from the layout.
        record.setVisibility(editable ? VISIBLE : GONE);
    }

    /** Touches over this section also reach the screen's swipe detector; null turns that off. */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector's result is ignored, so the children still get every event as usual.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
