// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.configure): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;
    public int outSideColor = 0x60000000;
    public int option1;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"", "", "", "", "", ""};
    /**
     * True here; in the library the wheels only loop when isCyclic(true) is called.
     */
    public boolean cyclic = true;
    public String textContentTitle = "", textContentConfirm = "确定", textContentCancel = "取消";
    public int textColorTitle = Color.BLACK, textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5, bgColorWheel = Color.WHITE;
    public int textSizeTitle = 18, textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
}
