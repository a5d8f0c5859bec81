/*
 * Callback for booth requests: creating a booth, and listing booths as catalogs, each with a
 * success flag and message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Catalog;

import java.util.ArrayList;

/**
 * 展位
 */
public interface IBoothCallback {

    void onCreateBooth(boolean result, String message);

    /**
     * booths is null on failure.
     */
    void onGetBoothList(boolean result, ArrayList<Catalog> booths, String message);
}
