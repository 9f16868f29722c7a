package qth.hh.com.carmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet offering camera, gallery and cancel. Every constructor inflates the layout
 * through init().
 */
public class PhotoDialog extends BottomSheetDialog {

    private Context mContext;
    private TextView camer;
    private TextView photo;
    private TextView cancel;
    private SelectListner selectListner;

    public PhotoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PhotoDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();

    }

    protected PhotoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }


    /**
     * Runs inside the constructors, before setSelectListner can be called, so the click handlers
     * read the listener only at click time.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.common_photo_pop, null);
        setContentView(view);
        camer = view.findViewById(R.id.camer);
        photo = view.findViewById(R.id.photo);

        cancel = view.findViewById(R.id.cancel);


        camer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss. With no listener set, the tap just closes the
                // sheet.
                if (selectListner != null)
                    selectListner.camera();
                dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListner != null)
                    selectListner.gallery();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });
    }


    public void setSelectListner(SelectListner selectListner) {
        this.selectListner = selectListner;
    }

    public interface SelectListner {
        /**
         * 打开相机
         */
        void camera();

        /**
         * 打开相册
         */
        void gallery();

    }
}
