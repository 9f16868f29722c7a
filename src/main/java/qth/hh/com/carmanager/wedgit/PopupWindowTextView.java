/*
 * A clickable row that shows the current choice in a text view and lets the user pick another
 * string from a list, either from a drop-down PopupWindow or from a bottom options picker,
 * depending on the mode read from the view's styleable attribute at construction. setItemsData
 * supplies the list, shows its first item and builds the drop-down and, in bottom mode, the
 * picker. Both pickers write the chosen string back into the text view and pass the whole list and
 * the chosen index to the registered OnItemClickListner. The isShown flag and the arrow image's
 * selected state track whether the drop-down is open.
 */
package qth.hh.com.carmanager.wedgit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.OnItemClickListner;
import qth.hh.com.carmanager.view.NoLastBottomDivider;

public class PopupWindowTextView extends LinearLayout {

    private View mView;
    private TextView textView;
    private ImageView imageView;
    /**
     * Stays null until initList builds it, either from setItemsData or lazily on the first
     * drop-down click.
     */
    private PopupWindow popupWindow = null;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Overwritten in initView by the styleable value; the click handler recognises only "drop" and
     * "bottom".
     */
    private String type = "drop";
    /**
     * Set by showDropPopWindow and cleared by closePopWindow; the click handler uses it to decide
     * between opening and closing.
     */
    private boolean isShown = false;
    private OnItemClickListner listner;
    private OptionsPickerView pvCustomOptions;

    /**
     * Rows are recoloured on every bind by comparing each item with the text view's current text.
     * A notifyDataSetChanged after the text changes therefore moves the red highlight, and every
     * row equal to that text is highlighted.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_drop_list) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (textView.getText().toString().equals(item)) {
                helper.convertView.setBackgroundColor(Color.parseColor("#e60012"));
                helper.setTextColor(R.id.txt, Color.parseColor("#ffffff"));
            } else {
                helper.convertView.setBackgroundColor(getResources().getColor(R.color.white));
                helper.setTextColor(R.id.txt, Color.parseColor("#333333"));
            }
            helper.setText(R.id.txt, item);

        }
    };

    public PopupWindowTextView(Context context) {
        this(context, null);
    }

    public PopupWindowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance inflates its layout and installs its
     * click handler exactly once.
     */
    public PopupWindowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PopupWindowTextView);
        // Index 0 is the first attribute declared in the PopupWindowTextView styleable.
        type = typedArray.getString(0);
        // Inflating with this view as root and attach set to true places the row's text and arrow
        // inside this LinearLayout, so the findViewById calls below resolve against it.
        inflater.inflate(R.layout.dropdownlist_view, this, true);
        textView = findViewById(R.id.text);
        imageView = findViewById(R.id.btn);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("drop".equals(type)) {
                    if (!isShown) {
                        showDropPopWindow();
                    } else {
                        closePopWindow();
                    }
                } else if ("bottom".equals(type)) {
                    // Bottom mode will not open on an empty list and shows a toast instead; before
                    // setItemsData runs, dataList is the initial empty list, so this toast
                    // appears.
                    if (dataList == null || dataList.size() == 0) {
                        Toast.makeText(getContext(), "当前用户无站点分配，请到总经理信箱反馈", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pvCustomOptions != null) {
                            pvCustomOptions.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh RecyclerView, divider and PopupWindow around the single shared adapter, and
     * replaces any previous popupWindow reference. It can run more than once, once per
     * setItemsData call with a non-empty list.
     */
    private void initList() {
        // Starts with the arrow unselected, since a new window is not yet showing.
        imageView.setSelected(false);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dropdownlist_popupwindow, null, false);
        RecyclerView listView = v.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new NoLastBottomDivider(getContext(), (float) 1.0, Color.parseColor("#e6e6e6")));
        listView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own list, so the position always indexes the shown
                // rows.
                textView.setText((String) baseQuickAdapter.getData().get(position));
                if (listner != null) {
                    listner.onClick((ArrayList) baseQuickAdapter.getData(), position);
                }
                // Rebinding all rows makes convert compare them against the text just set, so the
                // highlight moves to the clicked row before the window closes.
                baseQuickAdapter.notifyDataSetChanged();
                closePopWindow();
            }
        });
        baseQuickAdapter.setNewData(dataList);
        // The width is a fixed 280 pixels and the height wraps the list.
        popupWindow = new PopupWindow(v, 280, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView.setSelected(false);
            }
        });
        // A background drawable combined with outside touch lets a tap outside the window dismiss
        // it, and that dismissal runs the listener above, which deselects the arrow.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);
    }


    public void setRightBackGround(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Creating the window lazily means drop mode still opens when setItemsData was never called;
     * the list is then empty. The window is anchored directly below this row.
     */
    private void showDropPopWindow() {
        if (popupWindow == null) {
            initList();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this);
            imageView.setSelected(true);
            isShown = true;
        }
    }

    /**
     * popupWindow is already set whenever this runs, because both callers act only after
     * showDropPopWindow has opened the window.
     */
    private void closePopWindow() {
        popupWindow.dismiss();
        isShown = false;
    }

    /**
     * For [A, B] the row shows A and the drop-down is rebuilt with two rows. A null or empty list
     * leaves the current text and popup as they are, but still replaces dataList. In bottom mode
     * the picker is rebuilt on every call.
     */
    public void setItemsData(ArrayList<String> dataList) {
        this.dataList = dataList;
        if (this.dataList != null && this.dataList.size() > 0) {
            textView.setText(this.dataList.get(0).toString());
            initList();
        }
        if (type.equals("bottom")) {
            initCustomOptionPicker();
        }
    }

    public void setListner(OnItemClickListner listner) {
        this.listner = listner;
    }


    /**
     * Builds a single-wheel options picker attached to the activity's content view, so
     * getContext() must be an Activity or the cast throws ClassCastException. The custom layout's
     * finish button commits the selection, and its cancel button only closes the picker.
     */
    private void initCustomOptionPicker() {
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(dataList.get(options1));
                if (listner != null) {
                    listner.onClick(dataList, options1);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = v.findViewById(R.id.iv_cancel);

                        tv_finish.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the onOptionsSelect callback above with the
                                // current wheel position, so it must run before dismiss closes the
                                // picker.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();
        pvCustomOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                imageView.setSelected(false);
            }
        });
        // Passing a single list gives one wheel, whose positions map one-to-one onto dataList
        // indices.
        pvCustomOptions.setPicker(dataList);
    }


    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Only the displayed text changes; the drop-down highlight follows it the next time rows are
     * bound.
     */
    public void setText(String str) {
        textView.setText(str);
    }
}
