package qth.hh.com.carmanager.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** * Description : 金额转人民币大写 */
public class MoneyUtil {
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * The amount rounded to the fen in capital words, e.g. 1005.30 gives 壹仟零伍元叁角,
     * 12 gives 壹拾贰元整, 0.05 gives 伍分.
     */
    public static String number2CNMontrayUnit(BigDecimal money) {
        // Rounded after abs so the sign is handled apart, e.g. -1005.305 gives 100531 fen.
        long fen = money.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cents = (int) (fen % 10);
        // "负" appears only if something non-zero remains after rounding, so -0.001 reads 零元整.
        StringBuilder sb = new StringBuilder(money.signum() < 0 && fen > 0 ? "负" : "");
        if (yuan > 0) sb.append(integerWords(yuan)).append("元");
        if (jiao == 0 && cents == 0) return sb.append(yuan > 0 ? "整" : "零元整").toString();
        if (jiao > 0) sb.append(DIGITS[jiao]).append("角");
        else if (yuan > 0) sb.append("零");
        if (cents > 0) sb.append(DIGITS[cents]).append("分");
        return sb.toString();
    }

    /** Groups of four digits, highest first; zeros between non-zero digits read as one 零. */
    private static String integerWords(long n) {
        int top = 0;
        long div = 1;
        // top indexes SECTIONS, whose four entries cover yuan below 10^16.
        while (n / div >= 10000) {
            div *= 10000;
            top++;
        }
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int s = top; s >= 0; s--, div /= 10000) {
            int section = (int) (n / div % 10000);
            if (section == 0) {
                // A whole zero group owes a 零 before the next non-zero group, e.g. 100000001 gives
                // 壹亿零壹.
                zero = sb.length() > 0;
                continue;
            }
            // A group under 1000 that follows a higher one starts with 零, e.g. 10005 gives 壹万零伍.
            if (sb.length() > 0 && (zero || section < 1000)) sb.append("零");
            zero = false;
            boolean started = false;
            boolean pending = false;
            for (int i = 3, p = 1000; i >= 0; i--, p /= 10) {
                int d = section / p % 10;
                if (d == 0) {
                    // Inner zeros become one 零 only when a non-zero digit follows; trailing zeros
                    // give none, e.g. 1050 gives 壹仟零伍拾.
                    pending = started;
                } else {
                    if (pending) sb.append("零");
                    sb.append(DIGITS[d]).append(UNITS[i]);
                    started = true;
                    pending = false;
                }
            }
            sb.append(SECTIONS[s]);
        }
        return sb.toString();
    }
}
