/*
 * Drives the extend-connection screen. A stored boolean preference decides whether the switch
 * panel or the connection panel is visible. The search box forwards queries to the fragment
 * declared in the layout. initEvents wires the listeners and parses a friend list from the intent.
 * onResume reapplies the stored flag each time the screen returns.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Preferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.fragment.ExtendConnectionFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;
import network.user.model.Profile;

public class ExtendConnectionActivity extends WebExpoActivity {
	
	@Bind(R.id.search)
	EditText search;
	
	@Bind(R.id.s_extend_connection)
	Switch sExtendConnection;
	
	@Bind(R.id.tv_extend_my_connection)
	TextView tvExtendMyConnection;
	
	@Bind(R.id.ll_switch_container)
	LinearLayout llSwitchContainer;
	
	@Bind(R.id.cancel_search)
	TextView cancelSearch;
	
	@Bind(R.id.ll_connection_container)
	LinearLayout llConnectionContainer;
	
	/**
	 * Fetched from the layout by fragment id in initViews. Every search listener calls it without
	 * a null check.
	 */
	private ExtendConnectionFragment mFragment;
	
	/**
	 * Filled in initEvents from the "friend_list" JSON extra as a list of Person.
	 */
	public ArrayList<Person> mFriendList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addContentView(R.layout.activity_extend_connection);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		setTitle("拓展人脉");
		
		mFragment = (ExtendConnectionFragment) getSupportFragmentManager().findFragmentById(R.id.extend_connection_fragment);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		
		mFriendList =  new Gson().fromJson(getIntent().getStringExtra("friend_list"), new TypeToken<List<Person>>(){}.getType());

		search.setHint("输入姓名或手机号搜索");
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action runs a query and consumes the event; other
				// actions fall through.
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					mFragment.searchFans(v.getText().toString());
					return true;
				}
				return false;
			}
		});
		
		search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence str, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// The search reruns only when the box becomes empty, passing the empty string so
				// the fragment is searched again with no filter.
				if(TextUtils.isEmpty(editable.toString())) {
					mFragment.searchFans(editable.toString());
				}
			}
		});
		
		sExtendConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean extendConnection) {
				// With no profile loaded, the toggle neither updates the preference nor changes
				// the panels.
				Profile profile = WebExpoApplication.getInstance().mPersonProfile; 
				if (profile != null) {
					// Turning the switch on is refused unless the profile status is 100.
					if (extendConnection && profile.status != 100) {
						// This setChecked(false) fires this listener again with false. That second
						// call reaches the else branch, stores false and shows the switch
						// container.
						sExtendConnection.setChecked(false);
						
						Preferences.getInstance().putBoolean("key_extend_connection", false);
						
						showCustomToast("需要先进行身份验证");
					} else {
						Preferences.getInstance().putBoolean("key_extend_connection", extendConnection);
						if (extendConnection) {// 更新 UI
							llSwitchContainer.setVisibility(View.GONE);
							llConnectionContainer.setVisibility(View.VISIBLE);
						} else {
							llSwitchContainer.setVisibility(View.VISIBLE);
							llConnectionContainer.setVisibility(View.GONE);
						}
					}
				}
				
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reapplies the stored flag each time the screen resumes, so changes made elsewhere show
		// up here.
		updateConnectionUI();
	}
	
	private void updateConnectionUI() {
		// The default is true, so the connection panel shows when nothing has been stored.
		boolean extendConnection = Preferences.getInstance().getBoolean("key_extend_connection", true);
		// setChecked fires the switch listener when the state actually changes, so a stored true
		// still goes through the profile status check.
		sExtendConnection.setChecked(extendConnection);
		if (extendConnection) {// 更新 UI
			llSwitchContainer.setVisibility(View.GONE);
			llConnectionContainer.setVisibility(View.VISIBLE);
		} else {
			llSwitchContainer.setVisibility(View.VISIBLE);
			llConnectionContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Setting empty text triggers afterTextChanged, which reruns the search with an empty query.
	 */
	public void clearSearch() {
		search.setText("");
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_extend_my_connection:
				// The flag is stored as true first; updateConnectionUI then checks the switch, and
				// the listener may still turn it back off.
				Preferences.getInstance().putBoolean("key_extend_connection", true);
				updateConnectionUI();
				break;
			default:
				super.onClick(view);
		}
	}

}
