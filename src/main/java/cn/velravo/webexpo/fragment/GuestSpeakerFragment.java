/*
 * Shows a guest speaker page whose contact label opens a phone-call popup. onCreateView inflates
 * and binds the layout before the base setup runs. initEvents wires the click and hides the label
 * in the BIGDATA flavor, and onDestroyView releases the bound views.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class GuestSpeakerFragment extends WebExpoFragment implements View.OnClickListener {

    @Bind(R.id.root_view)
    LinearLayout rootView;
    @Bind(R.id.tv_contact_us)
    TextView tvContactUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_guest_speaker, container, false);
        // Binding here fills rootView and tvContactUs before the base setup runs.
        ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvContactUs.setOnClickListener(this);

        // The listener is still set, but in this flavor the label is hidden and so cannot be
        // tapped.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
            tvContactUs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_us: // 与我们联系
                // The popup lists entries from the phone_call_info array and rises from the
                // bottom, anchored on root_view, with the current profile from MainTabActivity.
                PhoneCallPopupWindow phoneCallPopupWindow = new PhoneCallPopupWindow(mActivity, R.array.phone_call_info);
                phoneCallPopupWindow.popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone, which pairs with the bind in
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
