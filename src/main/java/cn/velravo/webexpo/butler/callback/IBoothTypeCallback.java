/*
 * Receives results of booth type requests, saving one type or listing all, with a success flag and
 * a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;

/**
 * 展位类型
 */
public interface IBoothTypeCallback {

    void onSetBoothType(boolean result, BoothType type, String message);

    void onGetBoothTypeList(boolean result, ArrayList<BoothType> types, String message);
}
