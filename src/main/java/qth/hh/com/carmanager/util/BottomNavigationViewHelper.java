/*
 * Turns off the shifting item layout of a BottomNavigationView by walking its menu view and
 * resetting each item's shifting flag and checked state.
 */
package qth.hh.com.carmanager.util;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view){
        // Child 0 must be the BottomNavigationMenuView, and each of its children an item view, or
        // the casts throw.
        BottomNavigationMenuView mMenuView = (BottomNavigationMenuView) view.getChildAt(0);

        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) mMenuView.getChildAt(i);

            //禁用itempositon偏移效果
            item.setShifting(false);

            //按菜单项的选中状态重新设置item的选中状态
            item.setChecked(item.getItemData().isChecked());

        }
    }
}
