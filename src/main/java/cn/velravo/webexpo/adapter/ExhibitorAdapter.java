/*
 * Shows exhibitors in the letter-grouped list with logo, company name and, in the exhibition
 * style, booth number, and opens the company screen when a row is tapped.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;

public class ExhibitorAdapter extends AlphabetAdapter<Exhibitor> {

    public ExhibitorAdapter(BaseActivity context, List<Exhibitor> list, boolean showAlpha) {
        super(context, list, showAlpha);
        // The tapped row's item is serialized to JSON with Gson and passed to CompanyActivity
        // under the "exhibitor" key.
        setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("exhibitor", new Gson().toJson(value));
                context.startActivity(CompanyActivity.class, bundle);
            }
        });
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Exhibitor item = (Exhibitor) getItem(position);
        ImageView ivLogo = holder.get(R.id.iv_logo);
        TextView tvCompany = holder.get(R.id.tv_company);
        TextView tvExhibitorNo = holder.get(R.id.tv_exhibitor_no);

        // The shared helper fills the logo and the company name together.
        Utils.setCompanyLogoAndName(item, tvCompany, ivLogo);

        // The booth number, labelled 展位号 (booth number), is written only in the exhibition style;
        // other styles leave the view's text as the layout or a previous binding left it.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION) {
            tvExhibitorNo.setText("展位号: " + item.boothid);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_exhibitor_list, parent, false);
    }

}
