// Stand-in for BGAQRCode-Android zxing (cn.bingoogolapple.qrcode): the scanner view decoding with the ZXing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decode(String picturePath) {
        return QRCodeDecoder.syncDecodeQRCode(picturePath);
    }
}
