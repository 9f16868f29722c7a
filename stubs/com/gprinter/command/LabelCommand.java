// Stand-in for the Gprinter SDK (com.gprinter.command): only the cash-drawer pin choice is used.
package com.gprinter.command;

public class LabelCommand {
    public enum FOOT {
        F2(0), F5(1);

        final byte value;

        FOOT(int value) {
            this.value = (byte) value;
        }
    }
}
