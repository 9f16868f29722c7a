// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.model): where one title sits in the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
