/*
 * Receives the outcome of decoding a scanned QR code, with one method per kind of target (event,
 * product, user profile, news, person). Each of those gets a success flag, the decoded object, the
 * raw qrcode string and a message.
 */
package cn.velravo.webexpo.callback;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import network.user.model.Person;
import network.user.model.Profile;

public interface IQRCallback {

    public void onEventDecode(boolean result, EventItem eventinfo, String qrcode, String message);

    public void onProductDecode(boolean result, Product product, String qrcode, String message);

    public void onUserDecode(boolean result, Profile userinfo, String qrcode, String message);

    public void onNewsDecode(boolean result, NewsItem newsitem, String qrcode, String message);

    public void onPersonDecode(boolean result, Person person, String qrcode, String message);

    /**
     * Gets only the qrcode string, with no flag, payload or message.
     */
    public void onExtNoDecode(String qrcode);

    /**
     * Gets the qrcode and a message, but no flag or payload.
     */
    public void onInvlideDecode(String qrcode, String message);
}
