/*
 * Base screen that inflates the subclass layout, finds optional shared widgets by id and drives
 * paged list loading through a pull-to-refresh layout. onCreate calls setContentView, registers
 * with ActivityStack, then runs initView, bindClickListeners and initData in that order, so the
 * widgets exist before listeners are bound and before the first loadData call. Requests report
 * back through the ResponseListener callbacks. onRequestStart shows a progress dialog unless a
 * pull gesture is active, and onSuccess or onErrorResponse stop the refresh animations and dismiss
 * dialogs. Errors also get a toast chosen by error type. pageIndex and isLoadingMore are shared
 * state that the gesture callbacks set before loadData runs.
 */
package com.dalvaro.memoryrace.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapResponseError;
import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.adapter.recycler.wrapper.WrapperAdapter;
import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.dalvaro.memoryrace.util.ActivityStack;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<RESPONSE> extends AppCompatActivity implements View.OnClickListener,
		ResponseListener<RESPONSE>,
		OnRefreshListener, OnLoadMoreListener {

	public TextView backButton;

	protected TextView titleText;

	protected TextView rightButton;

	protected TextView secondaryButton;

	protected RecyclerView recyclerView;
	protected  RefreshLayout refreshLayout;
	protected  int pageSize = 10;
	/**
	 * 1-based page number for the subclass's loadData: onRefresh resets it to 1 and onLoadMore
	 * adds one, so after a refresh followed by two load-more gestures it is 3.
	 */
	protected  int pageIndex = 1;
	/**
	 * True while a pull gesture started the current load, which makes onRequestStart skip the
	 * blocking progress dialog because the refresh layout already shows its own animation.
	 */
	protected boolean isLoadingMore = false;
	/**
	 * @return layout resource id
	 */
	protected abstract int getLayoutId();

	/**
	 * Wraps the given adapter so an empty list shows layout_no_item; does nothing when the layout
	 * has no recyclerView, so it only works after initView has run.
	 */
	public void setListAdapter(RecyclerView.Adapter adapter){
		if(recyclerView != null){
			WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
			wrapperAdapter.setNoItemLayout(R.layout.layout_no_item);
			recyclerView.setAdapter(wrapperAdapter);

		}
	}

	/**
	 * Clears each reference after dismissing it, so a second call is a no-op; any exception thrown
	 * while dismissing is swallowed.
	 */
	public void dismissDialogs() {
		try {
			if(progressHud != null){
				progressHud.dismiss();
				progressHud = null;
			}
			if(loadingDialog != null){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}catch(Exception e){

		}
	}

	protected void closeActivity(){
		this.finish();
	}
	public void bindClickListeners() {
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}

		if (rightButton != null) {
			rightButton.setOnClickListener(this);
		}

	}

	public void showMessage( String content){
		// Passes a null listener, so DialogClickAdapter makes the confirm button do nothing beyond
		// closing the dialog.
		showYesNoDialog(content, null);
	}
	/**
	 * Logs the user out and opens the login screen.
	 */
	public void logout(){
		// The stored user is cleared before LoginActivity starts; finish then removes this screen
		// so back does not return to it.
		UserManager.getInstance().logout(this);
		//open the login activity and close this one
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	public void initData() {
		 // Runs once from onCreate; later loads come from the refresh and load-more callbacks.
		 loadData();
	}

	public void initView() {
		// Any lookup returns null when the subclass layout lacks that id, which is why the
		// optional widgets are null-checked before use.
		backButton = findViewById(R.id.backButton);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightButton);
		secondaryButton = findViewById(R.id.secondaryButton);
		refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
		recyclerView = findViewById(R.id.recyclerView);
		if(recyclerView != null){
			recyclerView.setLayoutManager(new LinearLayoutManager(this));
		}
		if(refreshLayout != null){
			// The activity itself receives both gestures, through onRefresh and onLoadMore.
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setOnLoadMoreListener(this);
			refreshLayout.setRefreshHeader(new BezierCircleHeader(this));
			refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
		}

	}

	public void refreshAdapter(){
		if(recyclerView != null){
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}
	/**
	 * Empty hook where a subclass issues its request using pageIndex and pageSize; it runs from
	 * initData and again on each refresh or load-more gesture.
	 */
	public void loadData() {
	}

	public void showLoading() {
		showProgress( null);
	}

	@Override
	public void onClick(View view) {
		// rightButton is also bound to this listener but has no case here, so its clicks do
		// nothing unless a subclass overrides onClick.
		switch (view.getId()) {
			case R.id.backButton:
				closeActivity();
				break;

		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( getLayoutId());
		ActivityStack.getInstance().addActivity(this);
		// initView must come before bindClickListeners and initData, because both read the fields
		// it fills.
		initView();
		bindClickListeners();
		initData();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with addActivity in onCreate.
		ActivityStack.getInstance().removeActivity(this);

	}

	private KProgressHUD progressHud;
	private SweetAlertDialog loadingDialog;

	@Override
	public void onErrorResponse(VolleyError error) {
		// The flag is cleared before the check below, so that check always passes and any progress
		// dialog is dismissed on every error.
		isLoadingMore = false;
		try{
			if(refreshLayout != null){
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
			if(!isLoadingMore)
				dismissDialogs();
		}catch(Exception e){

		}

		// Sits outside the try, so the error toast still shows even if stopping the animations
		// threw.
		handleError(error);
	}

	/**
	 * EventBus delivers this only between onStart and onStop, while the activity is registered. On
	 * the matching event string it shows a two-button dialog, and LogoutListener handles both
	 * buttons.
	 */
	@Subscribe
	public void onEventMainThread(String event) {
		if(event.equals("im_user_otherlogin_logout")){
			showCustomDialog(getString(R.string.user_logout_dialog_message),
					getString(R.string.re_login),
					getString(R.string.exit),
					new LogoutListener(this));
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Set before loadData so onRequestStart skips the progress dialog.
		isLoadingMore = true;
		pageIndex ++;
		loadData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		isLoadingMore = true;
		// Load-more is re-enabled in case it was turned off, then paging restarts from page 1.
		this.refreshLayout.setEnableLoadMore(true);
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onStart() {

		super.onStart();
		// Tying registration to onStart and onStop means no events are delivered while the screen
		// is stopped.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRequestStart() {
		if(!isLoadingMore)
			showLoading();
	}

	/**
	 * Dismisses any dialog already showing so that only one is tracked. The new dialog cannot be
	 * cancelled with back, so it stays until dismissDialogs runs from onSuccess or
	 * onErrorResponse.
	 */
	public void showProgress( String msg) {
		try{
			dismissDialogs();
			loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

			loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			loadingDialog.setTitle("Loading");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Chooses the toast by error type, in order. A SOAP error shows its error result, or the raw
	 * response body when that result is empty. A timeout shows request_timeout. Any other error
	 * with a response shows its status code, so 500 gives error_server_statusCode followed by 500.
	 * With no response at all it shows network_error. Exceptions thrown while building the message
	 * are printed and swallowed.
	 */
	public void handleError(VolleyError error){

		try {
			if(error instanceof SoapResponseError){

				String errorResult = ((SoapResponseError) error).getErrorResult();
				if(errorResult!= null && errorResult.length() > 0){
					ToastUtil.showError(getString(R.string.error_server_result) + errorResult);
				}else{
					// new String(byte[]) decodes the body with the platform default charset.
					ToastUtil.showShort(getApplicationContext(), new String(error.networkResponse.data));
				}

			}else if(error instanceof TimeoutError){

				ToastUtil.showErrorRes(R.string.request_timeout);

			}else if(error.networkResponse != null){

				ToastUtil.showError(getString(R.string.error_server_statusCode) + error.networkResponse.statusCode);

			}else
				ToastUtil.showErrorRes(R.string.network_error);
		}catch(Exception e){
			e.printStackTrace();
		}


	}

	@Override
	public void onSuccess(RESPONSE response) {
		// As in onErrorResponse, the flag is cleared before the check, so dialogs are dismissed on
		// every success.
		isLoadingMore = false;
		if(refreshLayout != null){
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
		if(!isLoadingMore)
			dismissDialogs();
		if(recyclerView != null){
			// Only a WrapperAdapter installed by setListAdapter is marked as loaded; other
			// adapters are left untouched.
			if((recyclerView.getAdapter() instanceof WrapperAdapter))
				((WrapperAdapter)recyclerView.getAdapter()).setLoaded(true);
		}


	}

	public void showYesNoDialog(String message, final View.OnClickListener listener){
		MessageDialog dialog = new MessageDialog(message, null, false);
		// DialogClickAdapter forwards the confirm button to the listener with a null View.
		dialog.setListener(new DialogClickAdapter(BaseActivity.this, listener));
		dialog.show(getSupportFragmentManager(), "yesnoDialog");
	}
	public void showConfirmDialog( String message, MessageDialog.ActionListener listener){
		// Two-button variant that uses the confirm and cancel string resources as labels.
		showCustomDialog(message, getString(R.string.confirm), getString(R.string.cancel), listener);
	}

	public void showCustomDialog( String message, String buttonText, String cancelText, MessageDialog.ActionListener listener){
		MessageDialog dialog = new MessageDialog(message, buttonText, true);
		dialog.setCancelText(cancelText);
		dialog.setListener(listener);
		dialog.show(getSupportFragmentManager(), "yesnoDialog");
	}


}
