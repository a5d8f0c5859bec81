/*
 * Shows one hall: a title, an optional map picture and a list of the hall's booths. onCreate
 * starts two independent loads. The picture loads only when "locUrl" is given (the map is hidden
 * otherwise) and is scaled to the screen width before it goes to the ImageMap. The booth request
 * fills mBooths, which BoothAdapter reads, and then notifies the list. The empty view shows until
 * booths arrive, and stays if none do.
 */
package cn.velravo.webexpo.boothmap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.BitmapUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.boothmap.map.ImageMap;
import cn.velravo.webexpo.fragment.HomeFragment;

import com.mobitide.common.http.async.RequestParams;
import com.mobitide.common.net.HttpResponse;
import com.mobitide.common.net.RequestDataHandler;
import com.mobitide.common.utils.MAsyncImageLoaderUtil;
import com.mobitide.common.utils.MStringUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * A hall of the booth map: the map picture (extra "locUrl", when given) and the hall's booths with
 * their companies, asked from the mobitide service and read by BoothMapHandler.
 * Extras: "hallId" the hall's English name ("Hall 3"), "title" its Chinese name (optional; else
 * hallId is the title), "locUrl", "from".
 */
public class BoothmapDescActivity extends WebExpoActivity {

    private ImageMap mImageMap;
    /**
     * Cleared and refilled in place on each answer, so BoothAdapter always reads the current list.
     */
    private final ArrayList<BoothMapModule> mBooths = new ArrayList<BoothMapModule>();
    private BoothAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.boothmap_desc_activity);
        String hallId = getIntent().getStringExtra("hallId");
        String title = getIntent().getStringExtra("title");
        // The title falls back to hallId when "title" is absent or not OK for MStringUtil.
        setTitle(MStringUtil.isOK(title) ? title : hallId);

        mImageMap = (ImageMap) findViewById(R.id.boothmap_desc_image);
        ListView boothListView = (ListView) findViewById(R.id.lv_boothmap_desc_booths);
        mAdapter = new BoothAdapter();
        boothListView.setAdapter(mAdapter);
        // The empty view also shows while the request is still pending.
        boothListView.setEmptyView(findViewById(R.id.tv_boothmap_desc_empty));

        String locUrl = getIntent().getStringExtra("locUrl");
        if (MStringUtil.isOK(locUrl)) {
            loadMap(locUrl);
        } else {
            mImageMap.setVisibility(View.GONE);
        }
        // Booths load whether or not a map picture is given.
        loadBooths(hallId);
    }

    /** Shows the picture fitted to the screen width, as BoothmapActivity does. */
    private void loadMap(String locUrl) {
        new MAsyncImageLoaderUtil().loadImageAsync(locUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Both sides use the same factor, so the aspect ratio holds. Example: a 1080 px
                // screen and a 2160×1500 picture give scale 0.5 and a 1080×750 bitmap.
                float scale = BaseActivity.mScreenWidth * 1.0f / loadedImage.getWidth();
                mImageMap.setMapBitmap(BitmapUtil.getResizedBitmap(loadedImage,
                        loadedImage.getWidth() * scale, loadedImage.getHeight() * scale));
            }
        });
    }

    /** The booths of the hall whose number follows "Hall " in hallId, in the current expo. */
    private void loadBooths(String hallId) {
        RequestParams params = new RequestParams();
        params.put("Method", "ExpoInterface;WebExpoTecInterface.ExpoInterface;GetBoothList");
        params.put("ExpoID", HomeFragment.expoId);
        // Strips a leading "Hall" and any whitespace after it: "Hall 3" and "Hall3" both send "3".
        // Any other hallId passes unchanged, and a null hallId sends null.
        params.put("HallNo", hallId == null ? null : hallId.replaceFirst("^Hall\\s*", ""));
        new HttpResponse(this).get(BoothMapModule.class, params, true, true, new RequestDataHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                // Clearing first makes a repeated answer replace the list rather than append to
                // it.
                mBooths.clear();
                // The handler's data is taken to be an ArrayList of BoothMapModule; the cast is
                // unchecked.
                for (BoothMapModule booth : (ArrayList<BoothMapModule>) data) {
                    // BoothMapHandler also makes a module of the wrapper element, which names no booth
                    if (booth.BoothNo != null) {
                        mBooths.add(booth);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private class BoothAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBooths.size();
        }

        @Override
        public BoothMapModule getItem(int position) {
            return mBooths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Items have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is none to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_item_boothmap_booth, parent, false);
            }
            BoothMapModule booth = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_booth_no)).setText(booth.BoothNo);
            ((TextView) convertView.findViewById(R.id.tv_booth_company))
                    .setText(MStringUtil.isOK(booth.CompanyName) ? booth.CompanyName : booth.CompanyEName);
            ((TextView) convertView.findViewById(R.id.tv_booth_size)).setText(
                    MStringUtil.isOK(booth.BoothWidth) && MStringUtil.isOK(booth.BoothLength)
                            ? booth.BoothWidth + "m × " + booth.BoothLength + "m" : "");
            return convertView;
        }
    }
}
