package qth.hh.com.carmanager.BluetoothPrinter;

/** * Description : 打印机的指令共分为两类：  1.ESC(小票打印机)  2.TSC(条形码打印机) */
public enum PrinterCommand {
    /**
     * ESC drives receipt printers and TSC drives barcode printers.
     */
    ESC, TSC
}
