/*
 * Lists printers from PrinterController and lets the user pick one, which is stored through
 * Utils.savePrinter. Each row shows a check mark when its sn equals the sn of the printer
 * Utils.getPrinter returns. With the "selecting" extra, a tap returns RESULT_OK and closes the
 * screen; otherwise the list redraws to move the check mark. The printer request starts in
 * initViews, and its reply in onGetPrinterList adds the printers to the adapter.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.util.Utils;

import java.util.ArrayList;

public class PrinterListActivity extends WebExpoActivity implements IPrinterCallback {
    private PrinterController mPrinterController = new PrinterController(this, this);

    @Bind(R.id.lv_printer)
    ListView lvPrinter;

    private BaseListAdapter<Printer> mAdapter;
    /**
     * True when the caller opened this screen to choose a printer and expects a result back.
     */
    private boolean mIsSelecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_printer_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择打印机");
        mIsSelecting = getIntent().getBooleanExtra("selecting", false);

        mPrinterController.getPrinterList();

        mAdapter = new BaseListAdapter<Printer>(this, new ArrayList<Printer>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a row is inflated only when the list has none to reuse, and
                // ViewHolder.get finds the child views in either case.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_printer, parent, false);
                }
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                ImageView ivCheck = ViewHolder.get(convertView, R.id.iv_check);
                TextView tvModel = ViewHolder.get(convertView, R.id.tv_model);
                TextView tvIp = ViewHolder.get(convertView, R.id.tv_ip);

                Printer printer = getItem(position);
                tvName.setText(printer.sn);
                tvModel.setText(printer.model);
                tvIp.setText(printer.ip + "");

                // The stored choice is read again for every row, so a notifyDataSetChanged after
                // saving moves the check mark to the new printer.
                Printer selectedPrinter = Utils.getPrinter();
                if (selectedPrinter != null && TextUtils.equals(selectedPrinter.sn, printer.sn)) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Printer printer = mAdapter.getItem(position);
                // The tapped printer is saved before either branch, so a plain browse also changes
                // the stored choice.
                Utils.savePrinter(printer);

                if (mIsSelecting) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        lvPrinter.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onAddToPrinterPool(boolean success, String errMessage) {

    }

    @Override
    public void onGetPrinterList(boolean success, ArrayList<Printer> list, String errMessage) {
        if (success) {
            // Printers whose entries are already present are skipped, so a repeated reply doesn't
            // create duplicate rows.
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMessage);
        }
    }
}
