/*
 * Shows a task's to-dos in a paged list and keeps two counters, pending and handled, above it. The
 * intent extras pick the mode (handled-only or pending) and give the task as JSON. Each page
 * fetched by getTodoList adds to mLoadedCount, filters the items into the adapter by status, then
 * refreshes the counters through updateHandleCount. Toggling a to-do's status, importing people
 * and returning from the settings screen all send a request and then call onRefresh, which zeroes
 * the counter before the first page is fetched again.
 */
package cn.velravo.webexpo.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.pattern.widget.CommonPopupListWindow;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.model.ToDoResult;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.TaskClickableSpan;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.user.model.Person;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TodoActivity extends BaseListActivity implements CommonPopupListWindow.OnPopupItemClickListener {

    /**
     * Mode value from the "type" extra: the list and counters show only completed to-dos.
     */
    public static final int TYPE_HANDLED = 0;
    /**
     * Default mode when the extra is absent: the list shows pending to-dos and the handled count
     * is derived from the pages loaded.
     */
    public static final int TYPE_ALL = 1;

    private int mType;

    /**
     * Parsed from the "task" JSON extra in initViews; its id keys every request and its title
     * becomes the screen title.
     */
    private Task mTask;
    /** The to-dos on the pages loaded since the last refresh, pending or not. */
    private int mLoadedCount;

    @Bind(R.id.tv_handling)

    TextView tvHandling;
    @Bind(R.id.tv_add_todo)
    TextView tvAddTodo;
    @Bind(R.id.tv_handled)
    TextView tvHandled;

    /**
     * All import pickers share this code; onActivityResult tells a single person apart from a bulk
     * command by which extra comes back.
     */
    public static final int REQUEST_CODE_IMPORT_PERSON = 400;
    public static final int REQUEST_CODE_SET_TASK = 401;
    public static final int REQUEST_CODE_CHECK_HANDLED_TODO = 402;

    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);

    /**
     * One span instance is reused on every counter update; setSpan moves it onto the new text.
     */
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class skips its default layout and this screen's
        // layout is added instead.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_todo);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View actionbarLine = findViewById(R.id.iv_actionbar_gray_line);
        if (actionbarLine != null) {
            actionbarLine.setVisibility(View.VISIBLE);
        }

        mType = getIntent().getIntExtra("type", TYPE_ALL);
        mTask = new Gson().fromJson(getIntent().getStringExtra("task"), Task.class);

        setTitle(mTask.title);

        // Handled mode hides the pending counter and the add button; the other mode shows the
        // settings icon that leads to onRightClicked.
        if (mType == TYPE_HANDLED) {
            tvHandling.setVisibility(View.GONE);
            tvAddTodo.setVisibility(View.GONE);
        } else {
            mTopView.setRightBackground(R.drawable.ic_shezhi);
        }

        mAdapter = new BaseRecyclerViewAdapter<ToDo>(this, new ArrayList<ToDo>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, final int position) {
                final ToDo toDo = getItem(position);

                CheckBox checkBox = (CheckBox) holder.get(R.id.cb_select);
                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tvCompanyAndTitle = (TextView) holder.get(R.id.tv_company_and_title);
                ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);

                TextView tvHandlerPerson = (TextView) holder.get(R.id.tv_handle_person);

                // Status 100 marks a completed to-do; any other value is shown as not handled with
                // an unchecked box.
                if (toDo.status == 100) {
                    tvHandlerPerson.setText("完成");
                    checkBox.setChecked(true);
                    tvHandlerPerson.setTextColor(TodoActivity.this.getResources().getColor(R.color.tertiary_text_color));
                } else {
                    tvHandlerPerson.setText("未处理");
                    checkBox.setChecked(false);
                    tvHandlerPerson.setTextColor(TodoActivity.this.getResources().getColor(R.color.primary_text_color));
                }
                if (toDo.person != null) {
                    // Falls back to fullname when realname is null or empty.
                    tvHandlerPerson.append(" 处理人：" + (!TextUtils.isEmpty(toDo.person.realname) ? toDo.person.realname : toDo.person.fullname));
                }


                if (toDo.customer != null) {
                    tvName.setText(toDo.customer.realname);
                    tvCompanyAndTitle.setText(toDo.customer.company + " " + toDo.customer.title);
                    NetworkUtils.displayPicture(toDo.customer.avatarurl, R.drawable.default_avatar, ivAvatar);
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_todo, parent, false);
            }
        };

        // Tags the checkbox with its to-do so onPopupItemClick can read it back; the single popup
        // entry offers the opposite of the current state, for example "完成ToDo" when the status is
        // 0.
        mAdapter.setOnInViewClickListener(R.id.cb_select, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                ToDo todo = (ToDo) value;
                clickedView.setTag(value);
                ArrayList<String> list = new ArrayList<>();
                if (todo.status == 100) {
                    list.add("取消完成ToDo");
                } else {
                    list.add("完成ToDo");
                }
                CommonPopupListWindow window = new CommonPopupListWindow(TodoActivity.this,
                        clickedView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT
                        , list, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(TodoActivity.this);
                window.showAsDropDown(findViewById(R.id.activity_root_container));
            }
        });

        // Opens the detail screen with the whole to-do serialized under "key_contact".
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(value));
                startActivity(PersonDetailActivity.class, bundle);
            }
        });

        // Runs before any page is loaded, so both counters start from the current adapter size and
        // mLoadedCount.
        updateHandleCount();
    }

    /**
     * Shows the pending and handled counters. In TYPE_ALL the adapter holds only pending items, so
     * the handled count is derived from the pages loaded so far. For example, with 10 to-dos loaded
     * of which 4 are pending, the counters read "未处理4个, " and "已处理6个".
     */
    private void updateHandleCount() {
        int handledCount = 0;
        tvHandled.setVisibility(View.VISIBLE);
        switch (mType) {
            case TYPE_HANDLED:
                // In this mode the adapter holds only status-100 items, so its size is the handled
                // count.
                handledCount = mAdapter.getItemCount();
                break;
            case TYPE_ALL:
                handledCount = mLoadedCount - mAdapter.getItemCount();
                String handlingMsg = "未处理" + mAdapter.getItemCount() + "个";
                tvHandled.setMovementMethod(LinkMovementMethod.getInstance());
                // With nothing handled the handled counter is hidden and the pending text gets no
                // trailing separator.
                if (handledCount == 0) {
                    tvHandled.setVisibility(View.GONE);
                } else {
                    handlingMsg += ", ";
                }

                SpannableString spannableString = new SpannableString(handlingMsg);
                // Colours only the digits: in "未处理4个" the span runs from index 3, right after the
                // three-character prefix, up to the "个" at index 4.
                spannableString.setSpan(redSpan, 3, handlingMsg.indexOf("个"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHandling.setText(spannableString);
                break;
        }

        String handledMessage = "已处理" + handledCount + "个";
        SpannableString spannableString = new SpannableString(handledMessage);
        // Makes the digits clickable: for "已处理6个" (length 5) the span covers index 3 to 4. The
        // flag passed is true only in the pending mode.
        spannableString.setSpan(new TaskClickableSpan(this, mTask, mType == TYPE_ALL? true : false), 3, handledMessage.length() -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHandled.setText(spannableString);
    }

    private Comparator<ToDo> mComparator = new Comparator<ToDo>() {
        @Override
        public int compare(ToDo t1, ToDo t2) {
            // Sorts by ascending status, so pending items (0) come before completed ones (100).
            return t1.status - t2.status;
        }
    };

    private void getTodoList() {
        // mStart is the paging cursor; it is replaced by each response's next value.
        Call<ToDoResult> call = mTaskService.getToDoList(NetworkConfig.getQueryMap(), mTask.id, mStart);
        call.enqueue(new retrofit2.Callback<ToDoResult>() {
            @Override
            public void onResponse(Call<ToDoResult> call, Response<ToDoResult> response) {
                LogUtil.d("onResponse:" + new Gson().toJson(response));
                onLoadfinished();

                ToDoResult result = response.body();

                if (result != null) {
                    // A next value of -1 marks the last page and stops further load-more calls.
                    mStart = result.pagination.next;
                    // Counts every item on the page before filtering; this total lets the pending
                    // mode derive its handled count.
                    mLoadedCount += result.list.size();
                    if (mStart == -1) {
                        isHasLoadedAll = true;
                    }
                    switch (mType) {
                        case TYPE_HANDLED:
                            for (ToDo toDo : result.list) {
                                if (toDo.status == 100) {
                                    mAdapter.addWithoutDuplicate(toDo);
                                }
                            }
                            break;
                        case TYPE_ALL:
                            for (ToDo toDo : result.list) {
                                // Only status 0 is kept here, so items with any other status other
                                // than 100 count toward handled in updateHandleCount.
                                if (toDo.status == 0) {
                                    mAdapter.addWithoutDuplicate(toDo);
                                }
                            }
                            break;
                    }

                    updateHandleCount();
                    // Sorting follows the counter update; the counts depend only on sizes, not on
                    // order.
                    Collections.sort(mAdapter.getList(), mComparator);
                } else {
                    // A missing body ends paging, as does a failure below, until the next refresh.
                    isHasLoadedAll = true;
                }
            }

            @Override
            public void onFailure(Call<ToDoResult> call, Throwable t) {
                onLoadfinished();
                isHasLoadedAll = true;
                LogUtil.d("onFailure:" + t.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // The counter is zeroed with the load state so the derived handled count is rebuilt from
        // the first page.
        resetLoadState();
        mLoadedCount = 0;
        getTodoList();
    }

    @Override
    public void onLoadMore() {
        getTodoList();
    }

    /**
     * Counts the completed items currently in the adapter; returns 0 when it is empty.
     */
    private int getHandledToDoCount() {
        int count = 0;
        if (mAdapter.getItemCount() != 0) {
            List<ToDo> todos = mAdapter.getList();
            for (ToDo toDo : todos) {
                if (toDo.status == 100) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onRightClicked(View view) {
        // The settings screen gets the task as JSON; its OK result triggers a refresh through
        // REQUEST_CODE_SET_TASK.
        Bundle bundle = new Bundle();
        bundle.putString("task", new Gson().toJson(mTask));
        startActivityForResult(SetTaskActivity.class, bundle, REQUEST_CODE_SET_TASK);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_todo:
                // The popup anchors on tvAddTodo, so onPopupItemClick recognises these entries by
                // that view's id.
                ArrayList<String> list = new ArrayList<>();
                list.add("从客户导入");
                list.add("从标签导入");
                list.add("从目标客户导入");
                CommonPopupListWindow window = new CommonPopupListWindow(this,
                        tvAddTodo, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT
                        , list, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(this);
                window.showAsDropDown(findViewById(R.id.activity_root_container));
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
    public void onPopupItemClick(View clickedView, int position) {
        // Dispatches on the anchor view's id: the add button for import choices, a checkbox for
        // the status toggle.
        switch (clickedView.getId()) {
            case R.id.tv_add_todo:
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        bundle.putString("title", "搜索用户");
                        bundle.putString("type", "type_import_persons");
                        // Both pickers return through REQUEST_CODE_IMPORT_PERSON.
                        startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_IMPORT_PERSON);
                        break;
                    case 1:
                        bundle.putBoolean("importing", true);
                        startActivityForResult(PersonTagsActivity.class, bundle, REQUEST_CODE_IMPORT_PERSON);
                        break;
                }
                break;
            case R.id.cb_select:
                switch (position) {
                    case 0:
                        ToDo todo = (ToDo) clickedView.getTag();
                        // Sends the opposite status: a completed item (100) is set to 0, any other
                        // is set to 100.
                        Call<ToDo> call = mTaskService.completeTodo(NetworkConfig.getQueryMap(), todo.tid, todo.target, todo.status == 100? 0 : 100);
                        call.enqueue(new retrofit2.Callback<ToDo>() {
                            @Override
                            public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                                if (response.body() != null) {
                                    onRefresh();
                                    // Marks this screen's result as OK so the screen that opened
                                    // it knows to-dos changed.
                                    setResult(RESULT_OK);
                                }
                            }

                            @Override
                            public void onFailure(Call<ToDo> call, Throwable t) {
                                LogUtil.d("onFailure:" + t.getMessage());
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are dropped, and the super call below is skipped for them
        // too.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMPORT_PERSON:
                    // A returned person means a single import; without one, the picker's "method"
                    // command is sent as a bulk import instead.
                    Person person = (Person) data.getSerializableExtra("result");
                    if (person != null) {
                        Call<ToDo> call = mTaskService.addTaskTodo(NetworkConfig.getQueryMap(), mTask.id, person.id);
                        call.enqueue(new retrofit2.Callback<ToDo>() {
                            @Override
                            public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                                if (response.body() != null) {
                                    onRefresh();
                                } else {
                                    try {
                                        // Shows the server's error text; an exception while
                                        // reading it leaves the screen without a message.
                                        showCustomToast(response.errorBody().string());
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ToDo> call, Throwable t) {
                                LogUtil.d("onFailure:" + t.getMessage());
                                showCustomToast("网络错误，添加失败");
                            }
                        });
                    } else {
                        Command command = (Command) data.getSerializableExtra("method");
                        Call<Task> call = mTaskService.addTaskBulk(NetworkConfig.getQueryMap(), mTask.id, new Gson().toJson(command));
                        call.enqueue(new retrofit2.Callback<Task>() {
                            @Override
                            public void onResponse(Call<Task> call, Response<Task> response) {
                                if (response.body() != null) {
                                    onRefresh();
                                } else {
                                    try {
                                        showCustomToast(response.errorBody().string());
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Task> call, Throwable t) {
                                LogUtil.d("onFailure:" + t.getMessage());
                                showCustomToast("网络错误，导入失败");
                            }
                        });

                        // Shown right after the bulk request is queued, not after it answers;
                        // closing it with OK refreshes through ACTIVITY_REQUEST_CONFIRM below.
                        ConfirmActivity.startActivity(this, "数据量大时可能需要几秒的时间，请稍后再次刷新！");
                    }
                    break;
                case REQUEST_CODE_SET_TASK:
                case REQUEST_CODE_CHECK_HANDLED_TODO:
                case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
                    onRefresh();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
