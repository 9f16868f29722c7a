/*
 * Bottom popup that shows the user's current score, takes an amount typed into a field, and
 * reports through a listener whether that amount fits within the score. The caller sets the score
 * and listener with the chained setters before calling show, which writes the score into the text
 * view, dims the activity window and anchors the panel above any soft keyboard. The overridden
 * dismiss restores full window opacity after the close icon, the submit button or a tap above the
 * panel closes it.
 */
package qth.hh.com.carmanager.view.CommonPopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

public class RewardPopwindow extends PopupWindow {

    private Activity activity;
    private View mView;
    private TextView tv_myScore;
    private EditText et_inputScore;
    private ImageView iv_close;
    private Button btn_submit;

    /**
     * Balance shown in the popup and compared against the typed amount; it stays 0 until setScore
     * is called, so any positive input then goes to onError.
     */
    private int score;

    public interface SubmitClickListener {
        void onClick(int score);

        void onError(String errMsg);
    }

    private SubmitClickListener submitClickListener;

    public RewardPopwindow setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
        return this;
    }

    public RewardPopwindow(Activity activity) {
        this.activity = activity;
        bindView(activity);
        initView(activity);
    }

    private void bindView(Activity activity) {
        // Inflating with a null parent drops the layout's root size attributes; the width and
        // height set in initView govern instead.
        mView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_reward_popwindow, null);
        tv_myScore = mView.findViewById(R.id.tv_myScore);
        et_inputScore = mView.findViewById(R.id.et_inputScore);
        iv_close = mView.findViewById(R.id.iv_close);
        btn_submit = mView.findViewById(R.id.ib_submit);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric field;
                // such input is ignored here, so the popup stays open in that case.
                int inputScore;
                try {
                    inputScore = Integer.parseInt(et_inputScore.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (submitClickListener != null) {
                    // The typed amount may equal the balance: with score 100, typing 100 or 30
                    // calls onClick with that value, while 150 calls onError.
                    if (score >= inputScore) {
                        submitClickListener.onClick(inputScore);
                    } else {
                        submitClickListener.onError("当前积分不足，无法打赏");
                    }
                }
                // Reached after both the success and the error callback, and also when no listener
                // is set, so any numeric submit closes the popup.
                dismiss();
            }
        });
    }

    private void initView(Activity activity) {
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the EditText inside the popup receive keyboard input.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.main_menu_animStyle);
        this.setOutsideTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge is measured in mView's coordinates, the same space as
                // event.getY(), so a release above the panel counts as a tap on the empty area and
                // closes the popup.
                int height = mView.findViewById(R.id.ll_popupWindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those inside the
                // panel's own area.
                return true;
            }
        });

    }

    public void show() {
        tv_myScore.setText(score + "");
        backgroundAlpha(0.5f);
        Rect rect = new Rect();
        //获取屏幕和真正的可用空间
        //如果有软键盘显示 则height 不包括软键盘
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = activity.getWindow().getDecorView().getHeight();

        // The y offset lifts the popup by the height hidden below the visible frame: with a decor
        // height of 1920 and a visible bottom of 1200 while the keyboard is up, the offset is 720;
        // with no keyboard it is 0.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);
    }

    /**
     * Alpha is applied to the whole activity window: 0.5 while the popup shows and 1 again on
     * dismiss; FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public RewardPopwindow setScore(int score) {
        this.score = score;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }
}
