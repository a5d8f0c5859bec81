package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.SetTaskActivity;
import cn.velravo.webexpo.activity.TodoActivity;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.TaskResult;
import cn.velravo.webexpo.service.TaskService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 任务Fragment
 */
public class TaskFragment extends BaseListFragment implements View.OnClickListener, CommonPopupListWindow.OnPopupItemClickListener {
	@Bind(R.id.fab_add_task)
	FloatingActionButton fabAddTask;
	/**
	 * Read from the "type" argument in initViews, falling back to 1 when the key is absent.
	 */
	private int mType;

	/**
	 * Retrofit service proxy created once per fragment from the application's shared Retrofit
	 * instance.
	 */
	private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);

	public TaskFragment() {}

	public static TaskFragment newInstance(int type) {
		TaskFragment fragment = new TaskFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are bound before delegating to super so that fabAddTask is set by the time
		// initEvents attaches its listener.
		mView = inflater.inflate(R.layout.fragment_task, container, false);
		ButterKnife.bind(this, mView);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		if (getArguments() != null) {
			mType = getArguments().getInt("type", 1);
		}

		mAdapter = new BaseRecyclerViewAdapter<Task>(mActivity, new ArrayList<Task>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {

				Task t = getItem(position);
				CheckBox cbSelect = holder.get(R.id.cb_select);
				TextView tvTaskTitle = holder.get(R.id.tv_task_title);
				TextView tvTodo = holder.get(R.id.tv_todo);
				TextView tvDate = holder.get(R.id.tv_date);
				ImageView ivAvatar = holder.get(R.id.iv_avatar);
				final TextView tvCompleteTaskCount = holder.get(R.id.tv_complete_task_count);
				// Hidden first because rows are recycled. A row reused from a header row would
				// otherwise keep showing the header.
				tvCompleteTaskCount.setVisibility(View.GONE);

				tvTaskTitle.setText(t.title);
				tvTodo.setText("To-do: " + t.numtodo);
				// Status 100 means finished: the box is checked, the text is greyed, and the count
				// header appears only on the first finished row (position 0, or right after a
				// non-finished row). With statuses [0, 100, 100] it shows on position 1 with count
				// 2.
				if (t.status == 100) {
					cbSelect.setChecked(true); //完成
					if (position == 0 || getItem(position - 1).status != 100) {
						tvCompleteTaskCount.setText("已完成" + getCompleteTaskCount() + "个任务");
						tvCompleteTaskCount.setVisibility(View.VISIBLE);
					}

					//修改文字颜色
					tvTaskTitle.setTextColor(getResources().getColor(R.color.tertiary_text_color));
					tvDate.setTextColor(getResources().getColor(R.color.tertiary_text_color));
				} else {
					cbSelect.setChecked(false); //未完成
					tvTaskTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
					tvDate.setTextColor(getResources().getColor(R.color.primary_text_color));
				}
				// ctime is treated as seconds. Multiplying by the long 1000L makes the product a
				// long, so large values cannot overflow int.
				tvDate.setText(Utility.getDateTimeByMillisecond(t.ctime * 1000L));

				// The avatar is loaded only when a person is attached, with default_avatar as the
				// placeholder.
				if (t.person != null) {
					NetworkUtils.displayPicture(t.person.avatarurl, R.drawable.default_avatar, ivAvatar);
				}
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_task, parent, false);
			}

			// Counts over the whole adapter list, so the header reports every finished task, not
			// only those above it.
			private int getCompleteTaskCount() {
				int count = 0;
				for (Task task : list) {
					if (task.status == 100) {
						count ++;
					}
				}
				return count;
			}
		};

		// 设置点击监听器
		mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View itemView, Integer position, Object values) {

				Task task = (Task) values;
				if (task.status != 100) { // 非完成状态的才能点击
					Bundle bundle = new Bundle();
					bundle.putString("task", new Gson().toJson(values));
					startActivity(TodoActivity.class, bundle);
				}
			}
		});
		mAdapter.setOnInViewClickListener(R.id.cb_select, new BaseRecyclerViewAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View convertView, View clickedView, Integer position, Object value) {
				Task task = (Task) value;
				// Storing the task on the clicked checkbox lets onPopupItemClick, which receives
				// only the view and a position, recover it.
				clickedView.setTag(value);
				ArrayList<String> actions = new ArrayList<>();
				if (task.status == 100) {
					actions.add("取消完成任务");
				} else {
					actions.add("完成任务");
				}
				CommonPopupListWindow popupWindow = new CommonPopupListWindow(
						mActivity, clickedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, actions, null, R.layout.layout_action_window_popup_list_item);
				popupWindow.setOnPopupItemClickListener(TaskFragment.this);
				popupWindow.showAsDropDown(findViewById(R.id.rl_root_container));
			}
		});
	}

	@Override
	public void onPopupItemClick(View view, int position) {
		// The popup is recognised by its anchor's id, cb_select. Position 0 is its single action.
		switch (view.getId()) {
			case R.id.cb_select:
				switch (position){
					case 0:
						Task task = (Task) view.getTag();
						// The new status is the opposite of the current one: 100 becomes 0,
						// anything else becomes 100. A non-null body triggers a full reload so the
						// sort order and header reflect the change.
						Call<Task> call = mTaskService.completeTask(NetworkConfig.getQueryMap(), task.id, task.status == 100 ? 0 : 100);
						call.enqueue(new Callback<Task>() {
							@Override
							public void onResponse(Call<Task> call, Response<Task> response) {
								if (response.body() != null) {
									onRefresh();
								}
							}

							@Override
							public void onFailure(Call<Task> call, Throwable t) {
								LogUtil.d("onFailure:" + t.getMessage());
							}
						});
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		fabAddTask.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fab_add_task:
				// Request code 401 links the returning result to the reload in onActivityResult.
				startActivityForResult(SetTaskActivity.class, 401);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, including a cancelled SetTaskActivity, is dropped
		// before the request code is examined, so other codes reach super only on success.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 401:
				onRefresh();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// resetLoadState runs before the request. Both callbacks finish the load and set
		// isHasLoadedAll, so no further pages are requested.
		resetLoadState();
		Call<TaskResult> call = mTaskService.getTaskList(NetworkConfig.getQueryMap());
		call.enqueue(new Callback<TaskResult>() {
			@Override
			public void onResponse(Call<TaskResult> call, Response<TaskResult> response) {
				onLoadfinished();
				isHasLoadedAll = true;
				TaskResult taskResult = response.body();
				LogUtil.d("onResponse");
				if (taskResult != null) {
					// addAllWithoutDuplicate avoids adding a task that is already in the list, and
					// the list is then sorted with mComparator. On a null body the error body's
					// text is shown instead. Reading it can throw, so that read is wrapped in a
					// catch.
					mAdapter.addAllWithoutDuplicate(taskResult.list);
					Collections.sort(mAdapter.getList(), mComparator); // 按照状态排序
					LogUtil.d("mAdapter:" + mAdapter.getItemCount());
				} else {
					try {
						showCustomToast(response.errorBody().string());
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onFailure(Call<TaskResult> call, Throwable t) {
				LogUtil.d("onFailure:" + t.getMessage());
				onLoadfinished();
				isHasLoadedAll = true; // 控制不再加载
			}
		});
	}

	@Override
	public void onLoadMore() { }

	/**
	 * 排序
	 */
	private Comparator<Task> mComparator = new Comparator<Task>() {
		@Override
		public int compare (Task lhs, Task rhs) {
			// Subtracting the statuses orders lower status first. For example, 0 - 100 = -100 puts
			// an unfinished task before a finished one.
			return lhs.status - rhs.status;
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding after super nulls fabAddTask.
		ButterKnife.unbind(this);
	}
}
