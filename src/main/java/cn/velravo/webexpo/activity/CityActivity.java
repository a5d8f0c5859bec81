/*
 * Shows a two-level picker over the area maps held statically by EditExhibitorActivity. The list
 * starts with provinces, and tapping a province swaps in its cities. Tapping a city returns the
 * province id, the city id and a display string, while the cancel label closes without setting a
 * result.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.dialog.BaseDialogActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.EditExhibitorActivity;
import cn.velravo.webexpo.model.Area;

import java.util.ArrayList;

public class CityActivity extends BaseDialogActivity {

	@Bind(R.id.lv_area)
	ListView lvArea;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.partent)
	LinearLayout partent;
	@Bind(R.id.rootView)
	LinearLayout rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The province values are copied into a new list before they are handed to the adapter.
		final BaseListAdapter<Area> adapter = new BaseListAdapter<Area>(this, new ArrayList<>(EditExhibitorActivity.mProvinceMap.values())) {
			@Override
			public View bindView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// A row is inflated only when no recycled view is passed in.
					convertView = mInflater.inflate(R.layout.adapter_item_city, parent, false);
				}
				TextView tvArea = (TextView) ViewHolder.get(convertView, R.id.tv_area);
				Area item = getItem(position);
				tvArea.setText(item.name);
				return convertView;
			}

		};
		adapter.setOnInViewClickListener(R.id.tv_area, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View itemv, final Integer position, Object values) {
				final Area area = (Area) values;
				// Areas with any level other than 0 or 1 do nothing when tapped.
				switch (area.lvl) {
				case 0: // 省份
					adapter.clear(); // 清空
					adapter.addAll(EditExhibitorActivity.mCityMap.get(area.id)); // 查找该省份的城市
					break;
				case 1: // 城市
					Intent data = new Intent();
					data.putExtra("province", area.pid);
					data.putExtra("city", area.id);
					// The province is looked up by the city's pid; for province A and city B the
					// result is "A, B".
					data.putExtra("result", EditExhibitorActivity.mProvinceMap.get(area.pid).name + ", " + area.name);
					CityActivity.this.setResult(RESULT_OK, data);
					CityActivity.this.finish();
					break;
				}
			}
		});
		lvArea.setAdapter(adapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}
