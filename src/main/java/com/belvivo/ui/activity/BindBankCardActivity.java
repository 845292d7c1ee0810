/*
 * Runs the screen for adding or removing a bank card. It fills its fields from intent extras, asks
 * the presenter for the bank list, and lets the user pick a bank, request an SMS code, and then
 * submit or delete the binding. Every request goes through the presenter's getData with a TYPE_
 * flag, and the reply comes back to getDataSuccess or onError with that same flag, which is what
 * links each click to its result. The bank chosen in the picker is kept in bankName, bankCode and
 * bankId, and the bind request reads them later. A 59-second countdown keeps the send-code button
 * disabled after a successful send.
 */
package com.belvivo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParam;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.BindBankCardPresenter;
import com.belvivo.contract.IBindBankContract;
import com.belvivo.dialog.SureDialog;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One object handles view clicks, presenter callbacks and countdown callbacks, so all three kinds
 * of event change the same fields and views.
 */
public class BindBankCardActivity
	extends AppBaseActivity
	implements View.OnClickListener, IBindBankContract.IView, RxJavaCountDown.OnTimerListener {
	private TextView             tv_header_title, tvSendPhoneCode, tvChooseBankCardTitle, tvChooseBankCard, tvUserPhone;

	private FrameLayout fl_header_back;
	private RxJavaCountDown             mRxJavaCountDown;
	private IBindBankContract.IPresenter mBindBankCardPresenter;
	private OptionsPickerView           mTextPicker;
	private SureDialog                  mSureDialog;
	/**
	 * Rebuilt each time the picker opens in the same order as bankList, so position i here is
	 * bankList entry i and the picker's index maps straight back.
	 */
	protected ArrayList<String>             mBankItemNames = new ArrayList<>();
	private TextView             tvBindBankCardBtn, tvDeleteBindBankCardBtn;
	private EditText             etBankCardName, etBankCardNo, etOpenAccount, etPhoneCode, etIDNo;
	/**
	 * Stays null until the TYPE_GET_BANK_LIST request succeeds; until then the picker opens with
	 * no items.
	 */
	private List<BankListInfoBean.BankListInfo>
			bankList;//服务器返回的列表        传点击哪个item选中刷新tvChooseBankCard 提交上传的数据

	/**
	 * bankName, bankCode and bankId start as intent extras and are overwritten when the user picks
	 * a bank; the bind request sends whatever they hold at that moment.
	 */
	private String bankName;//银行名称    从bankList中选中项获取
	private String bankCode;
	private String bankId;
	private String  memberId;
	private String  bankAccountName;
	private String  bankAccountNo;
	/**
	 * Only set from the intent and never edited on this screen, so the bind request passes it on
	 * unchanged.
	 */
	private String  bankAddress;
	private String  bankBranchName;
	private String  idCardNo;

	@Override
	protected int initLayoutId() {
		ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
		return R.layout.activity_bind_bank_card;
	}

	@Override
	public void initBundleData(Intent bundle) {
		// A missing extra comes back as null; the delete-button check below treats null the same
		// as an empty string.
		bankAccountName = bundle.getStringExtra("key_bank_account_name");
		bankAccountNo = bundle.getStringExtra("key_bank_account_no");
		bankBranchName = bundle.getStringExtra("key_bank_branch_name");
		bankAddress = bundle.getStringExtra("key_bank_address");
		memberId = bundle.getStringExtra("key_member_id");
		bankName = bundle.getStringExtra("key_bank_name");
		bankCode = bundle.getStringExtra("key_bank_code");
		idCardNo = bundle.getStringExtra("key_id_no");
		bankId = bundle.getStringExtra("key_bank_id");
	}

	@Override
	protected void initView() {
		AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
		tv_header_title = findViewById(R.id.tv_header_title);
		tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
		tvChooseBankCardTitle = findViewById(R.id.tvChooseBankCardTitle);
		tvChooseBankCard = findViewById(R.id.tvChooseBankCard);

		fl_header_back = findViewById(R.id.fl_header_back);
		etBankCardName = findViewById(R.id.etBankCardName);
		tvUserPhone = findViewById(R.id.tvUserPhone);
		etBankCardNo = findViewById(R.id.etBankCardNo);
		etOpenAccount = findViewById(R.id.etOpenAccount);
		etPhoneCode = findViewById(R.id.etPhoneCode);
		etIDNo = findViewById(R.id.etIDNo);
		tv_header_title.setText(ResourceUtil.getString(this, R.string.tjyhk));
		tvBindBankCardBtn = findViewById(R.id.tvBindBankCardBtn);
		tvDeleteBindBankCardBtn = findViewById(R.id.tvDeleteBindBankCardBtn);
	}

	@Override
	protected void initData() {
		// The presenter is created here, and every click handler calls it.
		mBindBankCardPresenter = new BindBankCardPresenter(this, this);
		// getDataSuccess or onError dismisses this loading dialog when the bank list request
		// finishes.
		LibApplication.getInstance().showLoadingDialog(this);
		mBindBankCardPresenter.getData(BindBankCardPresenter.TYPE_GET_BANK_LIST, new BindBankParam());
		ViewUtil.setText(tvChooseBankCard, bankName);
		ViewUtil.setText(etBankCardName, bankAccountName);
		ViewUtil.setText(etBankCardNo, bankAccountNo);
		ViewUtil.setText(etOpenAccount, bankBranchName);
		ViewUtil.setText(etIDNo, idCardNo);
		ViewUtil.setText(tvUserPhone, StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
		//已有身份证号、银行卡号和银行名称时才可删除
		if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(bankAccountNo) || TextUtils.isEmpty(bankName)) {
			ViewUtil.hideViews(tvDeleteBindBankCardBtn);
		} else {
			ViewUtil.showViews(tvDeleteBindBankCardBtn);
		}
	}

	@Override
	public void initListener() {
		fl_header_back.setOnClickListener(this);
		tvChooseBankCardTitle.setOnClickListener(this);
		tvChooseBankCard.setOnClickListener(this);
		tvBindBankCardBtn.setOnClickListener(this);
		tvDeleteBindBankCardBtn.setOnClickListener(this);
		tvSendPhoneCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_header_back:
			KeyboardUtil.hideKeyboard(fl_header_back);
			finish();
			break;
		case R.id.tvBindBankCardBtn:
			// The guard is keyed by the view id, so quick repeat taps on this button do not send
			// duplicate bind requests.
			if (ButtonUtil.isFastDoubleClick(v.getId())) {
				return;
			}
			// Because of short-circuit evaluation, when the network check fails the input is not
			// validated, so no field toast appears.
			if (PlatformUtil.checkNetworkIsOk() && this.checkInputContent()) {
				showLoadingDialog();
				//首先得到各控件值
				String etBankCardNameContent = etBankCardName.getText().toString();
				String etBankCardNoContent = etBankCardNo.getText().toString();
				String etOpenAccountContent = etOpenAccount.getText().toString();
				String etIDNoContent = etIDNo.getText().toString();
				String etPhoneCodeContent = etPhoneCode.getText().toString();

				// This local hides the memberId field from the intent, so the request carries the
				// logged-in user's id.
				String memberId = TCUserMgr.getInstance().getMemberId();
				// Name, card number, branch and ID come from the edit fields. Bank name, code and
				// id come from the picker, or from the intent extras if the user never picked a
				// bank.
				mBindBankCardPresenter.getData(BindBankCardPresenter.TYPE_BIND_BANK, new BindBankParam(etBankCardNameContent, etBankCardNoContent, bankAddress, etOpenAccountContent, bankCode, bankName, bankId, etIDNoContent, memberId, etPhoneCodeContent));
			}
			break;
		case R.id.tvChooseBankCard:
		case R.id.tvChooseBankCardTitle:
			// A fresh listener is passed each time, and showTextPicker builds a fresh picker
			// around it.
			showTextPicker(new AddressOnOptionsSelectListener());
			break;
		case R.id.tvDeleteBindBankCardBtn:
			if (ButtonUtil.isFastDoubleClick(v.getId())) {
				return;
			}
			if (!PlatformUtil.checkNetworkIsOk()) {
				return;
			}
			// The confirm dialog is built on the first tap and reused afterwards.
			if (mSureDialog == null) {
				mSureDialog = new SureDialog(this, ResourceUtil.getString(this, R.string.deleteBank), new SureDialog.OnSureDialogListener() {
					@Override
					public void onClickSure() {
						// Unlike the other requests, the delete request passes no parameter
						// object.
						mBindBankCardPresenter.getData(BindBankCardPresenter.TYPE_DELETE_BIND_BANK, null);
					}

					@Override
					public void onClickCancel() {

					}
				});
			}
			mSureDialog.show();
			break;
		case R.id.tvSendPhoneCode:
			// Here the network check comes before the double-click guard, the reverse of the order
			// used by the bind and delete buttons.
			if (!PlatformUtil.checkNetworkIsOk()) {
				return;
			}
			if (ButtonUtil.isFastDoubleClick(v.getId())) {
				return;
			}
			LibApplication.getInstance().showLoadingDialog(this);
			mBindBankCardPresenter.getData(BindBankCardPresenter.TYPE_SENDS_CODE_CURRENT_PHONE, new BindBankParam());
			break;
		}

	}

	//判断输入的信息是否有效
	private boolean checkInputContent() {
		// Fields are checked in screen order, and only the first empty one gets a toast. Text is
		// trimmed, so a name of "  " counts as empty and shows the name toast even if the card
		// number is also blank.
		if (TextUtils.isEmpty(tvChooseBankCard.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzyh));
			return false;
		}
		if (TextUtils.isEmpty(etBankCardName.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzsxm));
			return false;
		}
		if (TextUtils.isEmpty(etBankCardNo.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryhkh));
			return false;
		}

		if (TextUtils.isEmpty(etOpenAccount.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrkhzx));
			return false;
		}

		if (TextUtils.isEmpty(etIDNo.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrsfzh));
			return false;
		}
		if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
			return false;
		}

		return true;
	}


	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks from writing to tvSendPhoneCode after the activity
		// is destroyed.
		if (mRxJavaCountDown != null) {
			mRxJavaCountDown.cancelCountDown();
			mRxJavaCountDown = null;
		}
		super.onDestroy();
	}

	private void onClickBack() {
		KeyboardUtil.hideKeyboard(fl_header_back);
		finish();
	}

	@Override
	public void getDataSuccess(Object data, int flag) {
		// Called for every flag, including delete, where this screen shows no loading dialog
		// first.
		dismissLoadingDialog();
		switch (flag) {
		case BindBankCardPresenter.TYPE_GET_BANK_LIST:
			//银行列表
			bankList = (List<BankListInfoBean.BankListInfo>) data;
			break;
		case BindBankCardPresenter.TYPE_BIND_BANK:
			// The event is posted before the screen closes, so subscribers can reload their bank
			// card display.
			EventBus.getDefault().post(new RefreshSettingEvent());
			ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.bkcg));//   绑卡成功
			onClickBack();
			break;
		case BindBankCardPresenter.TYPE_DELETE_BIND_BANK:
			EventBus.getDefault().post(new RefreshSettingEvent());
			onClickBack();
			break;
		case BindBankCardPresenter.TYPE_SENDS_CODE_CURRENT_PHONE:
			KeyboardUtil.hideKeyboard(fl_header_back);
			// The countdown starts only after the send succeeds, not when the button is tapped.
			startCountDown();
			this.showToast(ResourceUtil.getString(this, R.string.fscg));
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int flag) {
		dismissLoadingDialog();
		// Only a failed code send resets the button; other failures just close the loading dialog.
		if (flag == BindBankCardPresenter.ERROR_SENDS_CODE_CURRENT_PHONE) {
			reSetTimer();
			this.showToast(ResourceUtil.getString(this, R.string.fssb));
		}
	}

	//开始倒计时
	private void startCountDown() {
		// Any running timer is cancelled first, so two timers never write to the same button.
		if (mRxJavaCountDown != null) {
			mRxJavaCountDown.cancelCountDown();
			mRxJavaCountDown = null;
		}
		// 59 * 1000 = 59000 milliseconds.
		mRxJavaCountDown = new RxJavaCountDown(59 * 1000, this);
		mRxJavaCountDown.startCountDown();
	}

	@Override
	public void onTimerStart() {
		// The button is disabled while the countdown runs so the user cannot ask for another code.
		tvSendPhoneCode.setEnabled(false);
	}

	@Override
	public void onTimerFinish() {
		reSetTimer();
	}

	/**
	 * Restores the send-code label and enables the button; both timer finish and send failure come
	 * through here.
	 */
	private void reSetTimer() {
		tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
		tvSendPhoneCode.setEnabled(true);
	}

	@Override
	public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean time) {
		// The remaining seconds are parsed to a long and given an "s" suffix, so 42 seconds shows
		// as "42s".
		ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(time.timeSecond) + "s");
	}


	/**
	 * options1 indexes bankList directly because the picker has a single column built in bankList
	 * order; options2 and options3 are not read.
	 */
	class AddressOnOptionsSelectListener implements OnOptionsSelectListener {

		@Override
		public void onOptionsSelect(int options1, int options2, int options3, View v) {
			// Each lookup has its own try block. If bankList is null, all three catch, the fields
			// keep their previous values, and the label shows the previous bankName.
			try {
				bankName = bankList.get(options1).getName();//银行名称
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				bankCode = bankList.get(options1).getCode();//上传到服务器
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				bankId = bankList.get(options1).getId();
			} catch (Exception e) {
				e.printStackTrace();
			}

			tvChooseBankCard.setText(bankName);
		}
	}

	//展示银行选择器
	private void showTextPicker(OnOptionsSelectListener optionsSelectListener) {
		// A new list on each call means a bank list that arrived after the last opening still
		// appears.
		mBankItemNames = new ArrayList<>();
		if (!ListUtil.isEmpty(bankList)) {
			for (int i = 0; i < bankList.size(); i++) {
				mBankItemNames.add(bankList.get(i).getName());
			}
		}
		// Any picker already open is dismissed before the field is pointed at the new one.
		if (mTextPicker != null) {
			mTextPicker.dismiss();
		}
		mTextPicker = getTextOptionsPickerView(this, optionsSelectListener);
		mTextPicker.setPicker(mBankItemNames);
		mTextPicker.show();
	}

	/**
	 * Builds a picker that opens as a bottom dialog with a custom layout. Its finish button
	 * delivers the selection to the listener and closes the picker; its cancel button only closes
	 * it.
	 */
	public OptionsPickerView getTextOptionsPickerView(Context context, OnOptionsSelectListener onOptionsSelectListener) {
		OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, onOptionsSelectListener);

		pickerBuilder.isDialog(true);//以对话框形式显示
		pickerBuilder.setTextColorCenter(0xff303233);//滚轮文字颜色
		pickerBuilder.setTextColorOut(0xffa3aaad);//滚轮文字颜色
		pickerBuilder.setContentTextSize(18);//滚轮文字大小
		pickerBuilder.setLineSpacingMultiplier(2.0f);
		pickerBuilder.setDividerColor(0xffdddddd);
		pickerBuilder.setLabels("", "", "");//每个列表的标签
		pickerBuilder.setSelectOptions(0);//初始选中的位置
		pickerBuilder.setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
			@Override
			public void customLayout(View v) {
				TextView tv_finish = v.findViewById(R.id.tv_finish);
				TextView iv_cancel = v.findViewById(R.id.iv_cancel);
				tv_finish.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// returnData passes the current wheel position to onOptionsSelect before
						// the dialog closes. It goes through the mTextPicker field, which
						// showTextPicker assigns before show().
						mTextPicker.returnData();
						mTextPicker.dismiss();
					}
				});
				iv_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mTextPicker.dismiss();
					}
				});
			}
		});
		OptionsPickerView pickerView = pickerBuilder.build();
		Dialog dialog = pickerView.getDialog();
		if (dialog != null) {
			// The container fills the width and sits at the bottom, with both side margins set to
			// 0.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			int leftRightMargin = 0;
			params.leftMargin = leftRightMargin;
			params.rightMargin = leftRightMargin;
			pickerView.getDialogContainerLayout().setLayoutParams(params);
			Window dialogWindow = dialog.getWindow();
			params.width = DisplayUtil.getScreenWidth();
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				// Dims the screen behind the dialog to half strength.
				dialogWindow.setDimAmount(0.5f);//设置背景昏暗度
			}
		}
		return pickerView;
	}

	@Override
	public boolean supportClipboardSearch() {
		return false;//绑定银行卡禁止搜索粘贴板内容
	}
}
