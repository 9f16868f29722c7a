// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.listener): told whenever the chosen option changes.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
