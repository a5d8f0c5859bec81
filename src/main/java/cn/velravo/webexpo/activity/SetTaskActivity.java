/*
 * Screen that fills in a task's name, due time, responsible people, results and description, then
 * sends the task to the task service to create a new one or modify an existing one. initViews
 * picks the mode from the "task" intent extra: a JSON task switches to update mode and prefills
 * the views, otherwise the blank Task is kept. Text fields are edited in child activities whose
 * text comes back through onActivityResult, while the date and time pickers write into the shared
 * calendar. On the submit button, onClick reads the views back into mTask and posts it, and a
 * response with a body finishes the screen with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Utility;
import android.pattern.widget.ListViewForScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.Utils;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import network.user.model.Person;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建或更新会议任务
 */
public class SetTaskActivity extends WebExpoActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Request codes for the text editors; onActivityResult maps each one back to the view it
     * fills. The person search uses the literal 400 instead.
     */
    public static final int REQUEST_CODE_EDIT_TASK_NAME = 501;
    public static final int REQUEST_CODE_EDIT_TASK_SUMMARY = 502;
    public static final int REQUEST_CODE_EDIT_TASK_RESULT = 503;
    @Bind(R.id.tv_task_name)
    TextView tvTaskName;
    @Bind(R.id.tv_expire_date)
    TextView tvExpireDate;
    @Bind(R.id.lv_task_responsors)
    ListViewForScrollView lvTaskResponsors;
    @Bind(R.id.ll_add_responsor)
    LinearLayout llAddResponsor;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.ll_todo_result)
    LinearLayout llTodoResult;
    @Bind(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @Bind(R.id.ll_task_desc)
    LinearLayout llTaskDesc;
    @Bind(R.id.tv_update_task)
    TextView tvUpdateTask;
    @Bind(R.id.ll_expire_date)
    LinearLayout llExpireDate;
    /**
     * Holds the responsible people; on submit its list becomes mTask.uids, and its first entry is
     * sent as the single executor.
     */
    private BaseListAdapter<Person> mAdapter;
    /**
     * Starts as a blank Task for create mode and is replaced by the parsed intent JSON in update
     * mode; a non-null id later selects modify over create.
     */
    private Task mTask = new Task();
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);
    private TimePickerDialog mTimePickerDialog;
    /**
     * Single source of the due time: both pickers write into it, and submit copies its
     * milliseconds into mTask.duetime.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_task);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Default due time is now plus three days: 3 * 24 * 3600 * 1000 = 259,200,000 ms, which
        // still fits in an int before it is added to the long.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 3 * 24 * 3600 * 1000); // 推迟三天
        mAdapter = new BaseListAdapter<Person>(this, new ArrayList<>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_task_responsor, parent, false);
                }
                Person person = getItem(position);
                TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
                TextView tvPersonTitle = ViewHolder.get(convertView, R.id.tv_person_title);
                ImageView ivAvatar = ViewHolder.get(convertView, R.id.iv_avatar);
                TextView tvMobile = ViewHolder.get(convertView, R.id.tv_mobile);
                Utils.setNameView(tvName, person);
                tvPersonTitle.setText(person.title);
                NetworkUtils.displayPicture(person.avatarurl, R.drawable.default_avatar, ivAvatar);
                tvMobile.setText("手机：" + person.cellphone);
                return convertView;
            }
        };
        lvTaskResponsors.setAdapter(mAdapter);

        String task = getIntent().getStringExtra("task");
        if (!TextUtils.isEmpty(task)) { // 更新任务
            setTitle("更新任务");
            tvUpdateTask.setText("更新任务");
            // The parsed object keeps fields this screen never edits, such as id and targets, and
            // sends them back unchanged on submit.
            mTask = new Gson().fromJson(task, Task.class);

            tvTaskName.setText(mTask.title);
            tvExpireDate.setText(Utility.getDateTimeByMillisecond(Long.valueOf(mTask.duetime)));
            // Seeds the calendar with the stored due time, so the pickers open on it and an
            // untouched date is resubmitted as it was.
            calendar.setTimeInMillis(Long.valueOf(mTask.duetime));

            if (mTask.person != null) {
                mAdapter.add(mTask.person);
            }
            // Joins the results with commas, e.g. ["a","b"] becomes "a,b"; submit splits the text
            // on the same comma to rebuild the list.
            String results = "";
            for (String result : mTask.results) {
                if (!TextUtils.isEmpty(results)) {
                    results += ",";
                }
                results += result;
            }
            tvResult.setText(results);
            tvTaskDesc.setText(mTask.summary);
        } else { // 创建任务
            setTitle("创建任务");
            tvUpdateTask.setText("创建任务");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only year, month and day change here; hour, minute and seconds keep their previous
        // calendar values, and the time picker opens on that kept hour and minute in 24-hour mode.
        // The month goes straight from the picker into Calendar.set, and the picker was opened
        // with calendar.get(MONTH), so both use the same month base.
        calendar.set(year, month, day);
        mTimePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        // Shown under the date dialog's tag, which is "date".
        mTimePickerDialog.show(getFragmentManager(), datePickerDialog.getTag());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // Seconds and milliseconds are not reset, so the due time keeps those from the calendar's
        // last setting.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        // The due date text is refreshed only here, once a time has been picked.
        tvExpireDate.setText(Utility.getDateTimeByMillisecond(calendar.getTimeInMillis()));
    }

    @Override
    public void onClick(View view) {
        // One bundle carries the title and options to whichever child activity the clicked view
        // opens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_task_name:
                bundle.putString("title", "任务名称");
                startActivityForResult(EditTextActivity.class, bundle, REQUEST_CODE_EDIT_TASK_NAME);
                break;
            case R.id.ll_expire_date:
                // Opens on the calendar's current date; its callback onDateSet then chains to the
                // time picker.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(getFragmentManager(), "date");
                break;
            case R.id.ll_add_responsor:
                bundle.putString("title", "搜索用户");
                bundle.putString("type", "type_search");
                // 400 is the request code that onActivityResult matches to add the chosen person.
                startActivityForResult(PersonActivity.class, bundle, 400);
                break;
            case R.id.ll_todo_result:
                bundle.putString("title", "任务结果");
                bundle.putString("hint", "输入结果");
                startActivityForResult(EditTextActivity.class, bundle, REQUEST_CODE_EDIT_TASK_RESULT);
                break;
            case R.id.ll_task_desc:
                bundle.putString("title", "任务描述");
                startActivityForResult(EditTextActivity.class, bundle, REQUEST_CODE_EDIT_TASK_SUMMARY);
                break;
            case R.id.tv_update_task:
                // Submit: the view texts are the source of truth, so each value is read back into
                // mTask here. An empty name stops before any request is made.
                mTask.title = tvTaskName.getText().toString();
                if (TextUtils.isEmpty(mTask.title)) {
                    showCustomToast("请输入任务名称");
                    return;
                }
                // A blank or whitespace-only result text gives an empty list; otherwise "a,b"
                // becomes ["a","b"], with each part kept untrimmed.
                String result = tvResult.getText().toString();
                mTask.results = new ArrayList<String>();
                if (!TextUtils.isEmpty(result.trim())) {
                    String[] _results = result.split(",");
                    for (String r : _results) {
                        mTask.results.add(r);
                    }
                }

                mTask.uids = new ArrayList<>();
                if (mAdapter.getCount() != 0) {
                    for (Person person : mAdapter.getList()) {
                        // A person without a user id is a user record itself, whose id is the user id.
                        mTask.uids.add(person.uid != 0 ? person.uid : person.id);
                    }
                }
                // Always taken from calendar, which starts at the loaded duetime in update mode.
                mTask.duetime = "" + calendar.getTimeInMillis();
                mTask.summary = tvTaskDesc.getText().toString();

                // The loading dialog is dismissed in both onResponse and onFailure.
                showLoadingDialog();
                Call<Task> call;
                // Adds the id of each person without a user id, unless it is already in the list.
                if (mAdapter.getCount() > 0) {
                    for (Person person : mAdapter.getList()) {
                        if (person.uid == 0 && !mTask.uids.contains(person.id)) {
                            mTask.uids.add(person.id);
                        }
                    }
                }
                // An id from the loaded JSON means the task already exists on the server, so it is
                // modified; a blank Task has none and is created.
                if (mTask.id != null) { // 更新任务
                    call = mTaskService.modifyTask(
                            NetworkConfig.getQueryMap(),
                            mTask.id,
                            mTask.uids.size() == 0 ? null : mTask.uids.get(0), // 任务执行者只有一个
                            mTask.targets,
                            mTask.results,
                            mTask.title,
                            mTask.uids,
                            null,
                            mTask.duetime,
                            mTask.summary
                    );
                } else { // 创建任务
                    // These checks only log state before the create call; they do not change the
                    // request.
                    if (mAdapter == null) {
                        LogUtil.d("mAdapter is null");
                    } else {
                        LogUtil.d("mAdapter.getCount():" + mAdapter.getCount());
                    }
                    if (mTask == null) {
                        LogUtil.d("mTask is null");
                    }
                    call = mTaskService.createTask(
                            NetworkConfig.getQueryMap(),
                            mTask.uids.size() == 0 ? null : mTask.uids.get(0), // 任务执行者只有一个
                            mTask.targets,
                            mTask.results,
                            mTask.title,
                            mTask.uids,
                            null,
                            mTask.duetime,
                            mTask.summary
                    );
                }

                // The request runs asynchronously; its outcome arrives in the callback below, and
                // the activity finishes only when a body comes back.
                call.enqueue(new Callback<Task>() {
                    @Override
                    public void onResponse(Call<Task> call, Response<Task> response) {
                        dismissLoadingDialog();
                        // No body means the server did not accept the request: its error body is
                        // logged, any exception while reading it is swallowed, and the screen
                        // stays open for another try.
                        if (response.body() == null) {
                            try {
                                LogUtil.d("zheng settask error:" + response.errorBody().string());
                            } catch (Exception e) {
                            }
                        } else {
                            Task task = response.body();
                            LogUtil.d("zheng settask success:" + new Gson().toJson(task));
                            showCustomToast("成功设置任务");
                            // Tells the caller the task was saved before closing.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Task> call, Throwable t) {
                        // Network or conversion failure is only logged and the dialog closed; no
                        // message is shown to the user.
                        LogUtil.d("zheng settask t:" + t.getMessage());
                        dismissLoadingDialog();
                    }
                });

                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled editor, are ignored and never reach
        // the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_TASK_NAME:
                    // Each text editor returns its text in the "result" extra.
                    tvTaskName.setText(data.getStringExtra("result"));
                    break;
                case REQUEST_CODE_EDIT_TASK_SUMMARY:
                    tvTaskDesc.setText(data.getStringExtra("result"));
                    break;
                case REQUEST_CODE_EDIT_TASK_RESULT:
                    tvResult.setText(data.getStringExtra("result"));
                    break;
                case 400:
                    // The search screen returns a serializable Person; addWithoutDuplicate keeps
                    // the same person from being listed twice.
                    Person person = (Person) data.getSerializableExtra("result");
                    mAdapter.addWithoutDuplicate(person);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

}
