// Stand-in for Baidu map SDK (com.baidu.mapapi): a plain map view (no tiles) drawing its BaiduMap's markers and my-location dot in Web-Mercator, hosting the info window and reporting taps as map points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    private double world() {
        return 256 * Math.pow(2, map.zoom);
    }

    private double[] project(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * world(), (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world()};
    }

    private float[] toScreen(LatLng p) {
        double[] c = project(map.target), q = project(p);
        return new float[]{(float) (q[0] - c[0] + getWidth() / 2.0), (float) (q[1] - c[1] + getHeight() / 2.0)};
    }

    private LatLng fromScreen(float x, float y) {
        double[] c = project(map.target);
        double wx = c[0] + x - getWidth() / 2.0, wy = c[1] + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world()))));
        return new LatLng(lat, wx / world() * 360 - 180);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            InfoWindow w = map.infoWindow;
            float[] at = w != null && w.view == child ? toScreen(w.position) : new float[]{getWidth() / 2f, getHeight() / 2f};
            int left = Math.round(at[0] - child.getMeasuredWidth() / 2f);
            int top = Math.round(at[1] + (w != null ? w.yOffset : 0) - child.getMeasuredHeight());
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) {
                float[] at = toScreen(((Marker) o).position);
                paint.setColor(Color.RED);
                // Each marker is drawn here as the same small red dot, while the Baidu SDK draws
                // every marker with the icon it was given.
                canvas.drawCircle(at[0], at[1] - 12, 12, paint);
            }
        }
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            float[] at = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setColor(Color.argb(60, 0, 120, 255));
            canvas.drawCircle(at[0], at[1], 40, paint);
            paint.setColor(Color.rgb(0, 120, 255));
            canvas.drawCircle(at[0], at[1], 10, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finger lift counts as a map tap here, even at the end of a drag, and the map never
        // pans or zooms by gesture; the SDK's view handles drags and pinches itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (map.clickListener != null) {
                map.clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
