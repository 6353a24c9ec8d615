/*
 * A ListView with a pull-down refresh header and a footer you tap to load more. onTouchEvent
 * tracks a vertical drag from the top of the list through four states, and changeHeaderView
 * redraws the arrow, spinner, tip text and top padding from the current state. Releasing past the
 * header height calls the refresh listener, and the caller ends the refresh with
 * onRefreshComplete. The footer calls the load-more listener only after setCanLoadMore(true) and
 * while no load runs, and onLoadMoreComplete ends that load. Neither listener is null-checked, so
 * each must be set before the user can trigger it.
 */
package com.jalvovia.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvovia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、点击底部加载更多的ListView
 */
public class CustomListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	// 下拉状态
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private View mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mTipsTextView;
	private TextView mLastUpdatedTextView;
	private int mHeadHeight;

	private View mEndRootView;
	private TextView mEndLoadMoreView;
	private ProgressBar mEndLoadProgressBar;

	private int mState = DONE;
	private boolean mRecording = false;
	private int mStartY;
	private boolean mCanLoadMore = false;
	private boolean mLoadingMore = false;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeadView = inflater.inflate(R.layout.head, null);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		// Measures the header with no size limit so its natural height is known before layout.
		// That height is both the drag distance that arms a refresh and the negative top padding
		// that hides the header.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		// Added as a non-selectable header, so position 0 of the list is this header.
		addHeaderView(mHeadView, null, false);

		mEndRootView = inflater.inflate(R.layout.listfooter_more, null);
		mEndLoadMoreView = (TextView) mEndRootView.findViewById(R.id.load_more);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.pull_to_refresh_progress);
		mEndRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps while a load runs or after the caller has said there is nothing
				// more, so onLoadMore fires once per page.
				if (mCanLoadMore && !mLoadingMore) {
					mLoadingMore = true;
					changeEndView();
					mLoadMoreListener.onLoadMore();
				}
			}
		});
		addFooterView(mEndRootView);

		changeHeaderView();
		changeEndView();
		// 没有数据时也显示头部和底部
		setAdapter(null);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		changeEndView();
	}

	/**
	 * Call this when a refresh finishes. Resetting to DONE hides the header again and stamps the
	 * last-updated text with the current time.
	 */
	public void onRefreshComplete() {
		mState = DONE;
		mLastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		changeHeaderView();
	}

	public void onLoadMoreComplete() {
		mLoadingMore = false;
		changeEndView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull only starts from a press made while the header position is visible. Otherwise
			// recording starts later, in ACTION_MOVE.
			mRecording = getFirstVisiblePosition() == 0;
			mStartY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// 按下时不在顶部，滑到顶部后才开始记录
			if (!mRecording && getFirstVisiblePosition() == 0) {
				mRecording = true;
				mStartY = y;
			}
			// While REFRESHING, drags are ignored and the header stays fully shown.
			if (mRecording && mState != REFRESHING) {
				// With a 60px header, a 40px drag gives PULL_TO_REFRESH and top padding -20, so
				// the header is partly shown. A 90px drag gives RELEASE_TO_REFRESH and padding 30.
				// A drag of 0 or less returns to DONE.
				int offset = y - mStartY;
				if (offset > mHeadHeight) {
					mState = RELEASE_TO_REFRESH;
				} else if (offset > 0) {
					mState = PULL_TO_REFRESH;
				} else {
					mState = DONE;
				}
				changeHeaderView();
				// Padding is set only for downward drags. For DONE, changeHeaderView has already
				// set it to -mHeadHeight.
				if (offset > 0) {
					mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mRecording = false;
			// Releasing short of the header height cancels the pull instead of refreshing.
			if (mState == RELEASE_TO_REFRESH) {
				mState = REFRESHING;
				changeHeaderView();
				mRefreshListener.onRefresh();
			} else if (mState == PULL_TO_REFRESH) {
				mState = DONE;
				changeHeaderView();
			}
			break;
		}
		// Always hands the event on, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(event);
	}

	// 按状态更新头部
	private void changeHeaderView() {
		mArrowImageView.setVisibility(mState == REFRESHING ? View.GONE : View.VISIBLE);
		// An arrow turned 180 degrees tells the user that releasing now will refresh.
		mArrowImageView.setRotation(mState == RELEASE_TO_REFRESH ? 180 : 0);
		mProgressBar.setVisibility(mState == REFRESHING ? View.VISIBLE : View.GONE);
		// PULL_TO_REFRESH and RELEASE_TO_REFRESH leave the padding alone, because onTouchEvent
		// sets it from the drag offset.
		if (mState == DONE) {
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		} else if (mState == REFRESHING) {
			mHeadView.setPadding(0, 0, 0, 0);
		}
		if (mState == RELEASE_TO_REFRESH) {
			mTipsTextView.setText(R.string.p2refresh_release_refresh);
		} else if (mState == REFRESHING) {
			mTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
		} else {
			mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
		}
	}

	// 按能否加载更多、是否正在加载更新底部
	private void changeEndView() {
		mEndLoadProgressBar.setVisibility(mLoadingMore ? View.VISIBLE : View.GONE);
		if (mLoadingMore) {
			mEndLoadMoreView.setText(R.string.p2refresh_doing_end_refresh);
		} else if (mCanLoadMore) {
			mEndLoadMoreView.setText(R.string.p2refresh_end_click_load_more);
		} else {
			mEndLoadMoreView.setText(R.string.p2refresh_end_load_more);
		}
	}
}
