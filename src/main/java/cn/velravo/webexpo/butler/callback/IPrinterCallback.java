/*
 * Receives the badge printer list and the result of adding to the printer pool, each with a
 * message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Printer;

import java.util.ArrayList;

/**
 * 胸卡打印机
 */
public interface IPrinterCallback {

    void onGetPrinterList(boolean result, ArrayList<Printer> printers, String message);

    void onAddToPrinterPool(boolean result, String message);
}
