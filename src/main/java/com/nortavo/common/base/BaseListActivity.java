/*
 * Base activity for paged lists in a pull-down list view: subclasses supply the row layout, the
 * async task and its parameters, and handle item taps. A pull refresh resets pageInfo to the first
 * page and a load-more advances it; each starts a new task with this activity as its callback, so
 * BasicActivity shows the progress dialog while the task runs. onPostExecute closes the dialog and
 * both pull states, then parses the JSON reply into list. It clears the list for the first page,
 * appends for later pages, and uses the batch size to decide whether load-more stays available.
 */
package com.nortavo.common.base;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.common.library.android.adapter.BaseCustomAdapter;
import com.common.library.android.core.util.Usual;
import com.common.library.android.thread.BasicAsyncTask;
import com.nortavo.tools.LogUntil;
import com.common.library.android.view.listview.PullDownListView;
import com.nortavo.WanLiXing.R;
import com.nortavo.android.entity.DetailMessageEntitiy;
import com.nortavo.android.entity.ListCustomEntitiyHolder;
import com.nortavo.android.entity.ListResultEntity;
import com.nortavo.android.until.AppStatic;
import com.nortavo.android.view.BasicActivity;
import com.nortavo.common.entity.PageInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity extends BasicActivity implements
		PullDownListView.OnRefreshListioner {

	public LinearLayout conditionLayout;
	private PullDownListView mPullDownView;
	ListView listView;
	LinearLayout midContentLayout;
	public PageInfo pageInfo;
	/**
	 * Shared with the adapter; onPostExecute changes it in place and then notifies the adapter.
	 */
	public List<DetailMessageEntitiy> list = new ArrayList<DetailMessageEntitiy>();
	BasicAsyncTask basicAsyncTask = null;
	BaseCustomAdapter baseCustomAdapter;

	@Override
	public int getContentView() {
		return R.layout.activity_base_list;
	}

	@Override
	public void onCreate() {
		pageInfo = new PageInfo();
		findBreakButton();
		mPullDownView = (PullDownListView) findViewById(R.id.PullDownListView_baseList);
		listView = (ListView) findViewById(R.id.listView_baseList_List);
		conditionLayout = (LinearLayout) findViewById(R.id.linearLayout_baseList_Condition);
		midContentLayout = (LinearLayout) findViewById(R.id.linearLayout_baseList_midContent);
		mPullDownView.setRefreshListioner(this);
		// The view found above is replaced by the pull-down view's own list, which is the one that
		// gets the adapter and the click listener.
		listView = mPullDownView.mListView;
		// Load-more stays off until a refresh turns it on.
		mPullDownView.setMore(false);
		setAdapter(list);
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(final List<DetailMessageEntitiy> list) {
		baseCustomAdapter = new BaseCustomAdapter<DetailMessageEntitiy>(list,
				this) {
			@Override
			public int getContentView() {
				return getListItemView();
			}

			@Override
			public View initView(View convertView, int position) {
				// Row holders are kept in the row's tag, so recycled rows reuse their holder
				// instead of building a new one.
				Object object = convertView.getTag();
				ListCustomEntitiyHolder listCustomEntitiyHolder = (ListCustomEntitiyHolder) object;
				if (null == object) {
					listCustomEntitiyHolder = new ListCustomEntitiyHolder(
							convertView);
				}
				listCustomEntitiyHolder
						.setSource(list.get(position), BaseListActivity.this);
				convertView.setTag(listCustomEntitiyHolder);
				return convertView;
			}
		};
		listView.setAdapter(baseCustomAdapter);
		listView.setOnItemClickListener(onItemClickListener);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Subclasses get the position shifted down by one: a tap at list position 1 arrives as
			// 0.
			onListItemClick(adapterView, view, position - 1, id);
		}
	};

	/*
	 * 异步任务
	 */
	private void runAsyncTask() {
		// A previous task that is still running is cancelled before the next one starts.
		if (null != basicAsyncTask
				&& basicAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			basicAsyncTask.cancel(true);
		}
		basicAsyncTask = getBasicAsyncTask();
		basicAsyncTask.setTaskCallBack(this);
		basicAsyncTask.execute(getasyncTaskParams());
	}

	public abstract Object[] getasyncTaskParams();

	public abstract BasicAsyncTask getBasicAsyncTask();

	public abstract int getListItemView();

	@Override
	public void onRefresh() {
		pageInfo.toFirstPage();
		// A refresh turns load-more back on; a short reply turns it off again.
		setPullDownMore(true);
		runAsyncTask();
	}

	@Override
	public void onMove(float deltaY) {
		// Any content in the middle area is removed as soon as the list is dragged.
		if (null != midContentLayout && midContentLayout.getChildCount() > 0) {
			midContentLayout.removeAllViews();
		}
	}

	@Override
	public void onLoadMore() {
		pageInfo.toNextPage();
		runAsyncTask();
	}

	public void onPullDownRefreshComplete() {
		mPullDownView.onRefreshComplete();
	}

	public void setPullDownMore(boolean isMore) {
		mPullDownView.setMore(isMore);
	}

	public void onLoadMoreComplete() {
		mPullDownView.onLoadMoreComplete();
	}

	public abstract void onListItemClick(AdapterView<?> adapterView,
			View view, int position, long id);

	@Override
	public void onPostExecute(Object result) {
		// super removes the progress count that onPreExecute added for this task.
		super.onPostExecute(result);
		onPullDownRefreshComplete();
		// Every answer, a failed or empty one too, ends the footer's loading state.
		onLoadMoreComplete();
		try {
			String resultString = result.toString();
			LogUntil.LogE(TAG, "------onPostExecute   ----------"
					+ result.toString());
			if (!Usual.f_isNullOrEmpty(resultString)) {
				ListResultEntity detailEntity = (ListResultEntity) AppStatic
						.getObjectByJson(resultString, ListResultEntity.class);
				// A first-page reply replaces the rows, and later pages append to them.
				if (pageInfo.isFirstPage()) {
					list.clear();
				}
				list.addAll(detailEntity.data);
				// A full batch means more may follow: with getCountPage() at 10, a batch of 10
				// keeps load-more on, while 7 turns it off.
				if (detailEntity.data.size() == pageInfo.getCountPage()) {
					setPullDownMore(true);
				} else {
					setPullDownMore(false);
				}
				baseCustomAdapter.notifyDataSetChanged();
			} else if (!pageInfo.isFirstPage()) {
				// No answer (the request failed): the next load-more asks for this page again.
				pageInfo.toPreviousPage();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a failed first page the list is shown empty; on later pages already loaded rows
			// stay, and the next load-more asks for the failed page again.
			if (pageInfo.isFirstPage()) {
				list.clear();
				baseCustomAdapter.notifyDataSetChanged();
			} else {
				pageInfo.toPreviousPage();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// A task still running is cancelled before the activity is torn down.
		if (null != basicAsyncTask
				&& basicAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			basicAsyncTask.cancel(true);
		}
		basicAsyncTask = null;
		super.onDestroy();
	}

}
