/*
 * Reports a clicked item as the whole string list plus its position in it.
 */
package qth.hh.com.carmanager.base;

import java.util.ArrayList;

public interface OnItemClickListner {

    public void onClick(ArrayList<String> list ,int position);
}
