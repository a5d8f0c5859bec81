package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.fragment.PersonFragment;

/**
 * Host screen for the registered-guest list. The "type" extra decides which toolbar buttons appear
 * and where the right button leads.
 */
public class PersonActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_person);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("注册来宾");

        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                // The whole launching intent is handed to the fragment, which reads its own extras
                // from it.
                trx.add(R.id.fragment_container, PersonFragment.newInstance(getIntent()));
            trx.commitAllowingStateLoss();
        }

        String type = getIntent().getStringExtra("type");
        // Only "type_ticket" shows the poster and chart buttons. Other types keep the default
        // toolbar.
        switch (type == null ? "" : type){
            case "type_ticket":
                mTopView.mRightLayout.setVisibility(View.VISIBLE);
                mTopView.mRightView.setVisibility(View.VISIBLE);
                mTopView.mRightView.setBackgroundResource(R.drawable.ic_poster);
                findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_right).setBackgroundResource(R.drawable.ic_chart);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // The "event_stats" string is passed unchanged to the statistics screen.
                bundle.putString("event_stats",getIntent().getStringExtra("event_stats"));
                startActivity(TicketStatisticsActivity.class,bundle);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A seat, hotel or traffic dialog stored its value: the list shows it.
        if (resultCode == RESULT_OK && requestCode == PersonAdapter.REQUEST_CODE_ALLOCATE) {
            ((PersonFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        }
    }

    @Override
    public void onRightClicked(View view) {
        String type = getIntent().getStringExtra("type");
        Bundle bundle = new Bundle();
        // Hotel, traffic and seat open another PersonActivity for the matching "_allocated" type.
        // Ticket opens the poster ranking instead.
        switch (type) {
            case "type_hotel":
                bundle.putString("type","type_hotel_allocated");
                break;
            case "type_traffic":
                bundle.putString("type","type_traffic_allocated");
                break;
            case "type_seat":
                bundle.putString("type","type_seat_allocated");
                break;
            case "type_ticket":
                startActivity(PosterShareRankActivity.class);
                // Returns so the PersonActivity launch below is skipped.
                return;
        }
        startActivity(PersonActivity.class, bundle);
    }
}
