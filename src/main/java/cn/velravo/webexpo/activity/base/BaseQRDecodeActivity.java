/*
 * Sends each kind of decoded QR code to the screen that shows it. Every successful decode callback
 * serializes its object with Gson into a Bundle, all but the person one also adding the raw
 * qr_code string, and starts the matching detail activity. A false result starts nothing, and only
 * the invalid-code callback logs and toasts its message; ext numbers are ignored.
 */
package cn.velravo.webexpo.activity.base;

import android.os.Bundle;
import android.pattern.util.LogUtil;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.Person;
import network.user.model.Profile;

public class BaseQRDecodeActivity extends WebExpoActivity implements IQRCallback {

    @Override
    public void onProductDecode(boolean result, Product product, String message, String qrCode) {
        if( result ){
            Bundle bundle = new Bundle();
            bundle.putString("product", new Gson().toJson(product));
            bundle.putString("qr_code", qrCode);
            startActivity(ProductDetailActivity.class, bundle);
        }
    }

    @Override
    public void onPersonDecode(boolean result, Person person, String message, String qrCode){
        // The person bundle carries no qr_code and uses the key_contact key, unlike the contact
        // key used for user profiles below.
        if( !result ) return;
        Bundle bundle = new Bundle();
        bundle.putString("key_contact", new Gson().toJson(person));
        // The BUTLER style opens the butler person screen; every other style opens the contact
        // detail screen.
        if( Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER ){
            startActivity(PersonDetailActivity.class, bundle);
        } else {
            startActivity(ContactDetailActivity.class, bundle);
        }
    }

    @Override
    public void onEventDecode(boolean result, EventItem eventItem, String message, String qrCode) {
        if( result ){
            Bundle bundle = new Bundle();
            bundle.putString("event", new Gson().toJson(eventItem));
            bundle.putString("qr_code", qrCode);
            startActivity(EventDetailActivity.class, bundle);
        }
    }

    @Override
    public void onUserDecode(boolean result, Profile profile, String message, String qrCode) {
        if( result ){
            Bundle bundle = new Bundle();
            // Profiles open the add-friend screen rather than a detail screen.
            bundle.putString("contact", new Gson().toJson(profile));
            bundle.putString("qr_code", qrCode);
            startActivity(AddFriendActivity.class, bundle);
        }
    }

    @Override
    public void onNewsDecode(boolean result, NewsItem news, String message, String qrCode) {
        if( result ){
            Bundle bundle = new Bundle();
            bundle.putString("news", new Gson().toJson(news));
            bundle.putString("qr_code", qrCode);
            startActivity(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onExtNoDecode(String extNo) {
    }

    @Override
    public void onInvlideDecode(String message, String qrCode) {
        // The only callback here that shows a decoder message to the user.
        LogUtil.d("devlog invalid code:" + message);
        showCustomToast(message);
    }
}
