/*
 * Plus-and-minus counter widget around an editable number that reports each change to a listener.
 * Every constructor inflates the layout into this view, binds the three children with ButterKnife
 * and seeds the count from the layout's initial text. The add and reduce buttons change the count,
 * rewrite the field and call the listener; setNum changes both text and count from outside.
 */
package qth.hh.com.carmanager.view.cus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.util.ToastUtil;

public class CusADView extends LinearLayout {

    private OnCallBackNumListener onCallBackNumListener;

    public CusADView(Context context) {
        super(context);
        init();
    }

    public CusADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CusADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.cusad_edit)
    EditText edit;
    @BindView(R.id.cusad_add)
    TextView add;
    @BindView(R.id.cusad_reduce)
    TextView reduce;

    /**
     * Count used by the buttons; typing directly into the field does not change it, only setNum
     * does.
     */
    private int num;

    public void init() {
        View view = inflate(getContext(), R.layout.cusadviewlayout, this);
        // Binding this view fills the annotated fields through CusADView_ViewBinding and attaches
        // the click handler, so edit is non-null before the next line reads it.
        ButterKnife.bind(view);
        // The layout's initial text must be numeric, otherwise construction throws
        // NumberFormatException.
        num = Integer.parseInt(edit.getText().toString().trim());

    }

    public void setOnCallBackNumListener(OnCallBackNumListener onCallBackNumListener) {
        this.onCallBackNumListener = onCallBackNumListener;

    }

    /**
     * Changes the displayed text and updates num, so add and reduce count from the new value.
     */
    public void setNum(String str) {
        if (str != null)
            edit.setText(str);
        else
            edit.setText("0");
        try {
            num = Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Non-numeric text leaves the previous count in place.
        }
    }

    public interface OnCallBackNumListener {
        void Onbacknum(int num);
    }

    /**
     * cusad_edit is bound here but has no case below, so taps on the field change nothing.
     */
    @OnClick({R.id.cusad_add, R.id.cusad_edit, R.id.cusad_reduce})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cusad_add:
                num++;
                edit.setText(num + "");
                // A listener must be set before the first click, as the callback is invoked
                // without a null check.
                onCallBackNumListener.Onbacknum(num);
                break;
            case R.id.cusad_reduce:
                // Zero is the floor: at 1 a reduce click gives 0 and reports it, at 0 it only
                // shows the toast and the count stays 0.
                if (num > 0) {
                    num--;
                    edit.setText(num + "");
                    onCallBackNumListener.Onbacknum(num);
                } else {
                    ToastUtil.showShortToast("单据张数不能为负数");
                }
                break;
        }
    }

}
