/*
 * Shows a searchable country list and returns the picked country to the caller. initViews builds
 * Country objects from four parallel string-array resources and hands them to a list adapter. It
 * also adds a text watcher so that every edit reruns searchCountry, which refills the adapter from
 * the full list. Tapping an item's root_container puts the selection into the result intent and
 * finishes the activity.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ExtendEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.Country;

import java.util.ArrayList;

/**
 * 国家列表
 */
public class CountryActivity extends WebExpoActivity {
	@Bind(R.id.lv_country)
	ListView lvCountry;

	@Bind(R.id.search)
	ExtendEditText search;

	@Bind(R.id.cancel_search)
	TextView cancelSearch;

	@Bind(R.id.search_container)
	LinearLayout searchContainer;

	/**
	 * The full, unfiltered list is built once in initViews. Searches read from it, and only the
	 * adapter's contents change.
	 */
	private final ArrayList<Country> mCountryList = new ArrayList<>();
	private BaseListAdapter<Country> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_country);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("国家");

		search.setHint("例如 CN");
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				searchCountry(s.toString());
			}
		});


		Resources resources = getResources();
		String[] internationalCode = resources.getStringArray(R.array.international_code_array);
		String[] countryCode = resources.getStringArray(R.array.country_code_array);
		String[] countryNameCn = resources.getStringArray(R.array.country_name_cn_array);
		String[] countryNameEn = resources.getStringArray(R.array.country_name_en_array);
		// The four arrays are read at the same index, so entry i in each one describes one
		// country. Any of the other three arrays being shorter than international_code_array would
		// fail with an index error.
		for (int i = 0; i < internationalCode.length; i++) {
			Country country = new Country();
			country.internationalCode = internationalCode[i];
			country.countryCode = countryCode[i];
			country.countryNameCn = countryNameCn[i];
			country.countryNameEn = countryNameEn[i];

			mCountryList.add(country);
		}

		mAdapter = new BaseListAdapter<Country>(this, mCountryList) {
			@Override
			public View bindView(int i, View view, ViewGroup viewGroup) {
				// A recycled row is reused as it is, and a layout is inflated only when the list
				// supplies no view.
				if (view == null) {
					view = mInflater.inflate(R.layout.adapter_item_country, viewGroup, false);
				}

				Country country = getItem(i);

				TextView tvCountryCn = ViewHolder.get(view, R.id.tv_country_cn);
				TextView tvCountryEn = ViewHolder.get(view, R.id.tv_country_en);
				TextView tvInternationalCode = ViewHolder.get(view, R.id.tv_international_code);

				tvCountryCn.setText(country.countryNameCn);
				tvCountryEn.setText(country.countryNameEn);
				tvInternationalCode.setText(country.internationalCode);

				return view;
			}
		};

		mAdapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parentV, Integer position, Object values) {
				Intent data = new Intent();
				Country country = (Country) values;
				// Builds a display label: for example, name X, code AB and international code 12
				// give X(AB +12). The raw codes are also sent under countrycode and county.
				data.putExtra("result", country.countryNameCn + "(" + country.countryCode + " +" + country.internationalCode + ")");
				data.putExtra("countrycode", country.countryCode);
				data.putExtra("county", country.internationalCode);

				setResult(RESULT_OK, data);
				finish();
			}
		});
		lvCountry.setAdapter(mAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	private void searchCountry(String searchWord) {
		// An empty query restores every country.
		if (TextUtils.isEmpty(searchWord)) {
			mAdapter.clear();
			mAdapter.addAll(mCountryList);
		} else {
			ArrayList<Country> searchCountryList = new ArrayList<>();
			for (Country country : mCountryList) {
				// Matching is a case-sensitive substring test on any of the four fields, so typing
				// cn does not match a field that holds only CN.
				if (country.internationalCode.contains(searchWord)
						|| country.countryCode.contains(searchWord)
						|| country.countryNameCn.contains(searchWord)
						|| country.countryNameEn.contains(searchWord)) {
					searchCountryList.add(country);
				}
			}

			// The adapter is cleared and refilled rather than replaced, so the ListView keeps the
			// same adapter.
			mAdapter.clear();
			mAdapter.addAll(searchCountryList);

		}
	}
}
