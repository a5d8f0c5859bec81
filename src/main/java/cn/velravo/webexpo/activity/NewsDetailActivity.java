/*
 * Shows a news article in a WebView by filling an HTML template from the assets with the article's
 * fields. initViews parses the "news" extra into mNews and renders it at once. initEvents asks
 * NewsController for the detail by mNews.id, so mNews must already be parsed when it runs.
 * onGetNewsDetail then replaces mNews and renders the page again, or shows the error message and
 * keeps the first rendering.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资讯详情: shows the article passed in "news" (NewsItem JSON) at once, then again with the full
 * detail from the server (GET /v1/article/{id}).
 */
public class NewsDetailActivity extends WebExpoActivity implements INewsCallback {

	private WebView webview;

	private NewsItem mNews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addContentView(R.layout.activity_news_detail);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("资讯详情");

		// The extra must hold an article: readHtmlFormAssets and initEvents read its fields
		// straight away.
		mNews = new Gson().fromJson(getIntent().getStringExtra("news"), NewsItem.class);

		webview = (WebView) findViewById(R.id.webview);
		Utility.initWebview(this, webview);

		readHtmlFormAssets();
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		new NewsController(this, this).getNewsDetail(mNews.id);
	}

	/**
	 * Reads the whole template, replaces its four placeholders and loads the result, replacing any
	 * page already shown. Title and author are HTML-escaped, while content goes in as markup. Null
	 * fields become empty strings.
	 */
	private void readHtmlFormAssets() {
		try {
			InputStream is = getAssets().open("style/article.html");
			int size = is.available();

			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			String text = new String(buffer, "utf-8");
			text = text.replace("<{#title#}>", TextUtils.htmlEncode(nonNull(mNews.title)));
			text = text.replace("<{#content#}>", nonNull(mNews.content));
			text = text.replace("<{#author#}>", TextUtils.htmlEncode(nonNull(mNews.authorname)));
			// ctime is taken as seconds, and multiplying by 1000L works in long arithmetic, so
			// 1500000000 becomes 1500000000000 ms without int overflow.
			text = text.replace("<{#time#}>", Utility.getDateTimeByMillisecond(mNews.ctime * 1000L));
			// With a base URL the article's own # and % characters need no encoding.
			webview.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
		} catch (IOException e) {
			// A missing or unreadable template is rethrown unchecked, so it propagates out of
			// initViews or the detail callback.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Keeps replace and htmlEncode from receiving null fields.
	 */
	private static String nonNull(String text) {
		return text == null ? "" : text;
	}

	/**
	 * This screen never asks for a list, so the list callback does nothing.
	 */
	@Override
	public void onGetNewsList(boolean result, NewsBean bean, int channel, String message) {
	}

	@Override
	public void onGetNewsDetail(boolean result, NewsItem item, String message) {
		if (result) {
			mNews = item;
			readHtmlFormAssets();
		} else {
			showCustomToast(message);
		}
	}
}
