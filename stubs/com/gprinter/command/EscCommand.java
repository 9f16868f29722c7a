// Stand-in for the Gprinter SDK (com.gprinter.command): builds the ESC/POS bytes of a receipt job.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

public class EscCommand {
    public enum ENABLE {
        OFF(0), ON(1);

        final byte value;

        ENABLE(int value) {
            this.value = (byte) value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);

        final byte value;

        JUSTIFICATION(int value) {
            this.value = (byte) value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    /** ESC @ */
    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    /** ESC E n */
    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add(0x1B, 0x45, enable.value);
    }

    /** ESC G n */
    public void addTurnDoubleStrikeOnOrOff(ENABLE enable) {
        add(0x1B, 0x47, enable.value);
    }

    /** ESC d n */
    public void addPrintAndFeedLines(byte n) {
        add(0x1B, 0x64, n);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION just) {
        add(0x1B, 0x61, just.value);
    }

    /** GS v 0 m: the bitmap scaled to nWidth dots, thresholded to black and white. */
    public void addOriginRastBitImage(Bitmap bitmap, int nWidth, int nMode) {
        int width = (nWidth + 7) / 8 * 8;
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] row = new int[width];
        int bytesPerRow = width / 8;
        add(0x1D, 0x76, 0x30, nMode & 0xFF, bytesPerRow & 0xFF, bytesPerRow >> 8, height & 0xFF, (height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            scaled.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += 8) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int c = row[x + bit];
                    int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    if (Color.alpha(c) > 127 && lum < 128) {
                        b |= 0x80 >> bit;
                    }
                }
                add(b);
            }
        }
    }

    /** ESC p m t1 t2: a pulse on the cash-drawer pin. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add(0x1B, 0x70, foot.value, t1, t2);
    }

    /** DLE EOT 2: the printer answers one status byte (cover open, paper end, error). */
    public void addQueryPrinterStatus() {
        add(0x10, 0x04, 0x02);
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
