/*
 * Routes each decoded QR result to a detail screen. On success, the decoded model is turned into
 * JSON with Gson and put in a Bundle, usually together with the raw QR text under "qr_code". The
 * matching activity is then started through the base list fragment's startActivity helper. Failed
 * decodes are dropped without feedback, while invalid codes are logged and shown as a toast.
 */
package cn.velravo.webexpo.fragment.base;

import android.os.Bundle;
import android.pattern.util.LogUtil;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.activity.AddFriendActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import network.user.model.Person;
import network.user.model.Profile;

public class BaseQRDecodeFragment extends android.pattern.fragment.BaseListFragment
		implements IQRCallback{
	@Override
	public void onProductDecode(boolean isSuccess, Product product,
			String createdTime, String qrCode) {
		// When isSuccess is false nothing happens, and createdTime is not read by any handler
		// here.
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putString("product",
					new Gson().toJson(product));
			bundle.putString("qr_code", qrCode);
			startActivity(ProductDetailActivity.class, bundle);
		}
	}
	
	@Override
	public void onEventDecode(boolean isSuccess, EventItem event,
			String createdTime, String qrCode) {
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putString("event",
					new Gson().toJson(event));
			bundle.putString("qr_code", qrCode);
			startActivity(EventDetailActivity.class, bundle);
		}
	}

	@Override
	public void onUserDecode(boolean isSuccess, Profile contact,
			String createdTime, String qrCode) {
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putString("contact",
					new Gson().toJson(contact));
			bundle.putString("qr_code", qrCode);
			startActivity(AddFriendActivity.class, bundle);
		}
	}

	@Override
	public void onNewsDecode(boolean isSuccess, NewsItem news,
			String createdTime, String qrCode) {
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putString("news",
					new Gson().toJson(news));
			bundle.putString("qr_code", qrCode);
			startActivity(NewsDetailActivity.class, bundle);
		}
	}

	@Override
	public void onInvlideDecode(String invalidCode, String qrCode) {
		LogUtil.d("qrdebug invalid code:" + invalidCode);
		// The invalidCode text itself becomes the toast message shown to the user.
		showCustomToast(invalidCode);
	}

	@Override
	public void onPersonDecode(boolean isSuccess, Person contact,
			String createdTime, String qrCode) {
		// Here the key is "key_contact" rather than "contact", and no "qr_code" entry is passed
		// along.
		if (isSuccess) {
			Bundle bundle = new Bundle();
			bundle.putString("key_contact",
					new Gson().toJson(contact));
			startActivity(PersonDetailActivity.class, bundle);
		}
	}

	/**
	 * This callback does nothing, so these results are dropped.
	 */
	@Override
	public void onExtNoDecode(String extno) {
	}

	@Override
	public void onRefresh() {
		// A refresh only resets the list's load state; no data is fetched in this class.
		resetLoadState();
	}

	@Override
	public void onLoadMore() {
	}
}
