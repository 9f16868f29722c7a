// Stand-in for badgeview (q.rorbin.badgeview): a count badge on a view.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    void hide(boolean animate);
}
