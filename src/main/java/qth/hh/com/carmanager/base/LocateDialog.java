/*
 * Dialog for picking one warehouse from a list with a single wheel picker embedded in its content
 * frame. The constructor fills the wheel with warehouse names and preselects the first entry.
 * Scrolling the wheel copies the current entry's id and name into one shared result object. The
 * confirm button hands that object to the registered listener and then closes the dialog.
 */
package qth.hh.com.carmanager.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.VO.PlaceBean;

public class LocateDialog extends BaseBottomDialog {
    @BindView(R.id.content)
    FrameLayout content;

    public interface OnClickListener{
        public void onClick(Dialog dialog, PlaceBean.DataBean.ListBean listBean);
    }

    private OnClickListener onClickListener;
    private OptionsPickerView optionsPicker;
    private List<PlaceBean.DataBean.ListBean> list;
    /**
     * A single result object is changed by the wheel and passed on every confirm, so a listener
     * that keeps it sees any later changes.
     */
    private PlaceBean.DataBean.ListBean listBean = new PlaceBean.DataBean.ListBean();
    private List<String> listtwo = new ArrayList<>();
    public LocateDialog(Context context,List<PlaceBean.DataBean.ListBean> data) {
        super(context);
        this.list = data;
        // With a null or empty list, no picker is built and this code never fills the result
        // object.
        if(list !=null && !list.isEmpty()){
            // Preselects index 0, so confirming without scrolling returns the first warehouse.
            listBean.setWarehouseId(data.get(0).getWarehouseId());
            listBean.setWarehouseNam(data.get(0).getWarehouseNam());
            for (int i=0;i< data.size();i++){
                listtwo.add(data.get(i).getWarehouseNam());
            }
            // isDialog(false) together with setDecorView(content) places the wheel inside this
            // dialog's content frame instead of a window of its own.
            optionsPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {


                }
            }).setLayoutRes(R.layout.pickerview_custom_time2, new CustomListener() {
                @Override
                public void customLayout(View v) {
                }
            }).setDividerColor(Color.TRANSPARENT)
                    .setBgColor(Color.TRANSPARENT)
                    .setContentTextSize(18)
                    .setTextColorCenter(Color.parseColor("#e60012"))
                    .setTextColorOut(Color.parseColor("#FFCCCCCC"))
                    .setDecorView(content)
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {

                            // options1 indexes the constructor's data list, which matches listtwo
                            // position for position; scrolling to the third name, for example,
                            // sets the result from data.get(2).
                            listBean.setWarehouseId(data.get(options1).getWarehouseId());
                            listBean.setWarehouseNam(data.get(options1).getWarehouseNam());
                        }

                    }).build();

            optionsPicker.setPicker(listtwo);
            optionsPicker.show(false);
        }


    }
    @OnClick({R.id.ivClose, R.id.tvSure})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSure:
                // onClickListener must be set through setOnClickListener before confirm is tapped,
                // and it is called before the dialog dismisses itself.
                onClickListener.onClick(this, listBean);
                this.dismiss();
                break;
        }
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
    /**
     * Replaces only the stored list; the wheel entries and the selection listener keep using the
     * list given to the constructor.
     */
    public void setDatae(List<PlaceBean.DataBean.ListBean> list){
        this.list = list;
    }
    @Override
    public void show() {
        super.show();
    }
    @Override
    public void setUiSize(View view) {
        Window window = getWindow();//获取window对象
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 315 times the dp_1 dimension, for example 945 px when dp_1 resolves to 3
        // px, and the height wraps its content.
        params.width = (int) (315 * getContext().getResources().getDimension(R.dimen.dp_1));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        // Neither an outside touch nor back cancels the dialog, so only the close and confirm
        // buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_location_select;
    }
}
