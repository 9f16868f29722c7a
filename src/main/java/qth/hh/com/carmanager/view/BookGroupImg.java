/*
 * Photo slot built from an inflated layout: the title is chosen from the view id set in XML, and
 * setData shows the ImgModel and keeps it so getData can return it later.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ImgModel;

/**
 * 预约单的单张照片位（行驶证、铭牌、里程表）：空时显示添加图标，有图时显示照片。
 */
public class BookGroupImg extends LinearLayout {

    private final ImageView img;
    private ImgModel data;

    public BookGroupImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_book_group_img, this);
        img = findViewById(R.id.book_img);
        // getId() already holds the XML id because the super constructor applied the attributes;
        // plate and miles get their own titles, and any other id gets the third title.
        int id = getId();
        ((TextView) findViewById(R.id.book_title)).setText(
                id == R.id.plate ? "车辆铭牌" : id == R.id.miles ? "里程表" : "行驶证");
    }

    /** Shows the photo; null empties the slot. */
    public void setData(ImgModel data) {
        this.data = data;
        if (data == null) {
            // Clearing cancels any pending Glide load, so a late image cannot cover the add icon.
            Glide.with(this).clear(img);
            img.setImageResource(R.mipmap.addphoto);
        } else {
            Glide.with(this).load(data.getPic()).placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.image_load_err).centerCrop().into(img);
        }
    }

    /** The photo in the slot, or null when it is empty. */
    public ImgModel getData() {
        return data;
    }
}
