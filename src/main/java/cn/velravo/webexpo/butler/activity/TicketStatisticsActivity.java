/*
 * Shows sales statistics for each ticket type of the current event as a list, with one row per
 * ticket bean read from a JSON intent extra. Each row draws two horizontal bar charts: one for the
 * order total and one for the split between free and paid orders. Each row also fills its name and
 * price by matching the ticket id against a ticket list requested through TicketController. That
 * list arrives later through onGetTicketListing, which stores it and redraws the rows; until then
 * names and prices are not filled in. The title bar's right button opens the promo-code statistics
 * screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PromosStatisticsActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Promos;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Admission;

/**
 * <p>TicketStatisticsActivity</p>
 * <p>票务销售统计</p>
 */
public class TicketStatisticsActivity extends WebExpoActivity implements ITicketCallback, OnChartValueSelectedListener {

    @Bind(R.id.lv_ticket)
    ListView lvTicket;

    /**
     * Receives this activity twice; the activity implements ITicketCallback, and the callback
     * methods below handle the ticket list and detail results.
     */
    private TicketController mTicketController = new TicketController(this, this);
    private BaseListAdapter<EventStats.TicketBean> mAdapter;
    private EventStats mEventStats;
    /**
     * Null until a successful onGetTicketListing; rows use it only to look up names and prices.
     */
    private ArrayList<Admission.Ticket> mTickets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_statistics);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("票务销售统计");

        // Gson returns null when the event_stats extra is missing, and the null check further down
        // then leaves the list empty.
        mEventStats = new Gson().fromJson(getIntent().getStringExtra("event_stats"), EventStats.class);

        // Starts with an empty list; the rows are added only after the adapter is attached to the
        // list view.
        mAdapter = new BaseListAdapter<EventStats.TicketBean>(this, new ArrayList<EventStats.TicketBean>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view when one is given, so its charts may already hold
                // data from an earlier row (see setData).
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_ticket, parent, false);
                }

                final EventStats.TicketBean ticket = getItem(position);

                TextView tvTotalTicketCount = ViewHolder.get(convertView, R.id.tv_total_ticket_count);
                TextView tvTotalOrderCount = ViewHolder.get(convertView, R.id.tv_total_order_count);
                TextView tvTicketPrice = ViewHolder.get(convertView, R.id.tv_ticket_price);
                TextView tvTicketName = ViewHolder.get(convertView, R.id.tv_ticket_name);

                HorizontalBarChart hbcTotal = ViewHolder.get(convertView, R.id.hbc_total);
                HorizontalBarChart hbcDetail = ViewHolder.get(convertView, R.id.hbc_detail);

                initBarChart(hbcTotal, new long[]{ticket.ordcount}, new int[]{Color.parseColor("#2da1fb")}, new String[]{"总数"});
                // Free orders are derived as total orders minus paid orders, e.g. ordcount 10 and
                // paycount 4 give a free bar of 6 and a paid bar of 4.
                initBarChart(hbcDetail, new long[]{ticket.ordcount - ticket.paycount, ticket.paycount}, new int[]{Color.parseColor("#f7c23c"), Color.parseColor("#f16232")}, new String[]{"免费", "付费"});

                tvTotalTicketCount.setText("总数：" + ticket.ordcount);
                // Amounts are shown divided by 100, e.g. 12850 shows as 128.50.
                tvTotalOrderCount.setText("订单总额：" + Utility.formatDouble2(ticket.paytotal / 100.0));
                
                // Linear search for the ticket whose id equals this row's ticketid; name and price
                // are set only from the first match.
                if(mTickets != null && mTickets.size() > 0){
                    for(Admission.Ticket item: mTickets){
                        if(item.id == ticket.ticketid){
                            tvTicketName.setText(item.name);
                            tvTicketPrice.setText("¥" + item.price/100);
                            break;
                        }
                    }
                }

                return convertView;
            }
        };

        // Every row click opens the badge person list for the current event with scope 0; the
        // clicked position and data are not used.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View internalView, Integer position, Object data) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);
            }
        });

        lvTicket.setAdapter(mAdapter);

        // Replaces the adapter's contents only when the stats hold at least one ticket bean.
        if (mEventStats != null && mEventStats.ticket.size() > 0) {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(mEventStats.ticket);
        }

    }

    /**
     * Turns the chart into a bare bar display by disabling its axes, grid, description and
     * zooming, and keeps only the bars, their value labels and a legend at the bottom left. It
     * then fills the chart through setData and animates the bars upward over 1000 ms.
     */
    private void initBarChart(HorizontalBarChart mChart, long[] values, int[] colors, String[] names) {
        // Selections are passed to onValueSelected and onNothingSelected, which do nothing.
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setGranularity(10f);
        xl.setEnabled(false);

        YAxis yl = mChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        // A zero minimum keeps every bar starting from the chart's edge rather than from an
        // auto-scaled floor.
        yl.setAxisMinimum(0f);
        yl.setEnabled(false);

        YAxis yr = mChart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setEnabled(false);

        setData(mChart, values, colors, names);

        mChart.setFitBars(true);
        mChart.animateY(1000);

        mChart.setPinchZoom(false);

        mChart.setDoubleTapToZoomEnabled(false);

        mChart.setClickable(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);


    }

    /**
     * Puts each value into its own data set, paired by index with a name and a color. values,
     * names and colors must therefore line up and hold at most two entries, the number of entry
     * lists built below.
     */
    private void setData(HorizontalBarChart mChart, long[] values, int[] colors, String[] names) {

        // The bar slot widens with the count: two values give 30, placing the bars at x = 0 and x
        // = 30 with width 30 so they sit side by side; one value gives 15 at x = 0.
        float spaceForBar = 15f * values.length;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        ArrayList<ArrayList<BarEntry>> yValses = new ArrayList<>();
        yValses.add(yVals1);
        yValses.add(yVals2);

        // each value goes into its own data set so it can be colored separately
        int index = 0;
        for(long value: values){
            yValses.get(index).add(new BarEntry(spaceForBar * index, value, getResources().getDrawable(R.drawable.star)));
            index++;
        }

        // A chart that already holds data, as when the list recycles a row view, keeps its
        // existing sets and only swaps in the new entries. Colors and names are not reapplied in
        // this branch.
        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarData barData = (BarData) mChart.getData();
            for (int i = 0; i < barData.getDataSetCount() && i < yValses.size(); i++) {
                BarDataSet set1 = (BarDataSet) barData.getDataSetByIndex(i);
                set1.setValues(yValses.get(i));
            }
            barData.notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();

            index = 0;
            for(String name: names) {
                BarDataSet set1 = new BarDataSet(yValses.get(index), name);
                // The star drawable attached to each entry is not drawn.
                set1.setDrawIcons(false);
                dataSets.add(set1);

                set1.setColor(colors[index]);
                index++;
            }

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(spaceForBar);
            mChart.setData(data);
        }
    }

    /**
     * Chart selection is ignored; the listener is set only to satisfy the charts' registration.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The result comes back through onGetTicketListing.
        mTicketController.getTicketList(MainTabActivity.sEvent.id, -1);

        mTopView.setRightText("优惠码统计");
    }

    @Override
    public void onRightClicked(View view) {
        // 打开优惠码统计
        startActivity(PromosStatisticsActivity.class);
    }

    @Override
    public void onGetTicketListing(boolean isSuccess, ArrayList<Admission.Ticket> tickets, String reason) {
        // On success the rows are redrawn so that bindView can match names and prices; on failure
        // only the reason is shown.
        if(isSuccess){
            mTickets = tickets;
            mAdapter.notifyDataSetChanged();
        }else{
            showCustomToast(reason);
        }
    }

    @Override
    public void onGetTicketDetail(boolean isSuccess, Admission.Ticket ticket, String reason) {
        // Successful detail results are not used here; only failures are reported.
        if(!isSuccess){
            showCustomToast(reason);
        }
    }

    @Override
    public void onGetPromosDetail(boolean isSuccess, Promos promos, String reason) {

    }
}
