/*
 * Shows one event's introduction as an HTML page. initViews parses the event from a JSON intent
 * extra, sets up the WebView, then fills an HTML template from the assets with the event's fields
 * and loads the result. The parse has to come first because readHtmlFormAssets reads mEvent on
 * every placeholder.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class EventDetailIntroductionActivity extends WebExpoActivity {
	
	@Bind(R.id.webview)
	WebView webview;
	
	private EventItem mEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_event_detail_introduction);
	}


	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("活动详情介绍");
		
		// The "event" extra must hold the event as JSON; mEvent is dereferenced unguarded in
		// readHtmlFormAssets.
		mEvent = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
		
		Utility.initWebview(this, webview);
		
		readHtmlFormAssets();
	}
	
	private void readHtmlFormAssets() {
		try {
			InputStream is = getAssets().open("style/article.html");
			// The buffer is sized from available() and filled with a single read call before being
			// decoded as UTF-8.
			int size = is.available();
			
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			String text = new String(buffer, "utf-8");
			// Title and author are HTML-escaped before substitution, while content is inserted
			// unchanged.
			text = text.replace("<{#title#}>", TextUtils.htmlEncode(mEvent.fullname));
			text = text.replace("<{#content#}>", mEvent.content);
			text = text.replace("<{#author#}>", TextUtils.htmlEncode(mEvent.abbrname));
			// mtime is in seconds, and the long literal keeps the product in long; for example, 60
			// becomes 60000 ms.
			text = text.replace("<{#time#}>", Utility.getDateTimeByMillisecond(mEvent.mtime * 1000L));
			webview.loadData(text, "text/html;charset=utf-8", null);
		} catch (IOException e) {
			// Any failure to open or read the asset surfaces as an unchecked exception and ends
			// the activity.
			throw new RuntimeException(e);
		}
	}
	

	@Override
	protected void initEvents() {
		super.initEvents();
		
	}

}
