/*
 * Urgent-order picker built in code: a checkbox shows or hides a radio group of reasons, setData
 * fills the group with one button per CrashBean, and the chosen bean reaches the listener through
 * the button's tag. isCrash reads only the checkbox, and unchecking it hides the reasons without
 * clearing the selection.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.CrashBean;
import qth.hh.com.carmanager.util.DisplayUtil;

/**
 * 紧急订单：一个“紧急”开关，打开后从紧急状况中单选一项。
 */
public class CrashView extends LinearLayout {

    public interface onSelectListner {
        void onSelect(CrashBean bean);
    }

    private final CheckBox crash;
    private final RadioGroup reasons;
    private onSelectListner onSelectListner;

    public CrashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        // 12dp at the sides, 6dp at top and bottom.
        int pad = DisplayUtil.dip2px(context, 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        crash = new CheckBox(context);
        crash.setText("紧急订单");
        crash.setTextColor(getResources().getColor(R.color.text_33));
        reasons = new RadioGroup(context);
        reasons.setVisibility(GONE);
        crash.setOnCheckedChangeListener((b, checked) -> reasons.setVisibility(checked ? VISIBLE : GONE));
        addView(crash);
        addView(reasons);
    }

    public void setData(List<CrashBean> data) {
        // The listener is detached while the buttons are rebuilt and attached again at the end, so
        // the rebuild itself reports no selection.
        reasons.setOnCheckedChangeListener(null);
        reasons.removeAllViews();
        if (data != null) {
            for (CrashBean bean : data) {
                RadioButton button = new RadioButton(getContext());
                button.setText(bean.getName());
                button.setTextColor(getResources().getColor(R.color.text_66));
                // The tag carries the bean, so the callback needs no index lookup.
                button.setTag(bean);
                reasons.addView(button);
            }
        }
        // A cleared check gives checkedId -1; nothing is found then and no callback is made.
        reasons.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checked = group.findViewById(checkedId);
            if (checked != null && onSelectListner != null) {
                onSelectListner.onSelect((CrashBean) checked.getTag());
            }
        });
    }

    /** True when the order is marked urgent. */
    public boolean isCrash() {
        return crash.isChecked();
    }

    public void setOnSelectListner(onSelectListner listner) {
        onSelectListner = listner;
    }
}
