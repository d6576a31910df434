/*
 * Collects a fault report from three text fields and the current account's email, and sends it as
 * an email that can carry a zip of recent log files. onAttach stores the account email;
 * onCreateView inflates the layout, prefills the first field with that email and hands the
 * fragment and its views to listener objects. The public static methods take the fragment as an
 * argument so those outside classes can reach the private helpers. State is shared through fields:
 * selectedTab decides which of three tab titles is highlighted, and repairZipFile is set by
 * zipRepairFiles and read by sendFeedbackEmail, so zipping has to run before sending for logs to
 * be attached.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.talsavia.apps.hc.util.UtilsString;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.AccountManager;
import com.talsavia.apps.pno.controller.AccountManager.AccountInfo;
import com.talsavia.apps.pno.controller.SettingsManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.BackFragmentClickListener;
import unnamed.ClearFieldsClickListener;
import unnamed.DialogDismissListener;
import unnamed.FileModifiedTimeComparator;
import unnamed.ModeOneTouchListener;
import unnamed.ModeTwoTouchListener;
import unnamed.ModeZeroTouchListener;
import unnamed.ResetConfirmClickListener;

/**
 * 设置中的故障反馈界面，填写信息后通过邮件发送，
 * 可附带压缩后的日志文件。
 */
public class SettingsRepairFragment extends Fragment {
	/**
	 * 用于Log输出
	 */
	public static final String tag = SettingsRepairFragment.class.getName();
	/**
	 * 当前帐号的邮箱
	 */
	public String accountEmail = "";
	/**
	 * 当前选择的故障模式
	 */
	public int selectedTab;
	/**
	 * 当前准备发送的日志文件的zip
	 */
	public File repairZipFile = null;
	
	/**
	 * 供外部监听器调用，显示消息对话框
	 */
	public static void showMessageDialog(SettingsRepairFragment fragment, int messageId, Context context) {
		fragment.showMessageDialog(messageId, context);
	}
	
	/**
	 * 供外部监听器调用，压缩日志文件
	 */
	public static void zipRepairFiles(SettingsRepairFragment fragment, Context context) {
		// Rebuilds repairZipFile, which the send step attaches; call it before
		// sendFeedbackEmail, or a stale or null archive is used.
		fragment.zipRepairFiles(context);
	}
	
	/**
	 * 供外部监听器调用，更新tab标签状态
	 */
	public static void applyTabSelection(SettingsRepairFragment fragment, View rootView) {
		// Goes straight to updateTabStates, which returns early by itself when rootView is null,
		// so it behaves like the private applyTabSelection.
		fragment.updateTabStates(rootView);
	}
	
	/**
	 * 供外部监听器调用，发送反馈邮件
	 */
	public static void sendFeedbackEmail(SettingsRepairFragment fragment, EditText modeZeroEditText,
			EditText modeTwoEditText, EditText modeOneEditText) {
		fragment.sendFeedbackEmail(modeZeroEditText, modeTwoEditText, modeOneEditText);
	}
	
	/**
	 * 生命周期:关联到上级Activity时，读取当前帐号信息
	 * 
	 * @param	activity	所属的上级Activity对象
	 */
	@Override
	public void onAttach(Activity activity) {
		// The account can be null, or have an empty email; then accountEmail keeps its default
		// empty string and the first field starts empty.
		final AccountInfo account = AccountManager.getInstance()
				.getCurrentAccountInfo(activity);
		if(account != null && !TextUtils.isEmpty(account.email))
			this.accountEmail = account.email;
		SettingsManager.getInstance().getBindInfo(activity, account);
		super.onAttach(activity);
	}

	/**
	 * 生命周期:创建视图，本方法在onCreate后被调用
	 * 
	 * @param inflater	Inflater用于加载本Fragment的View
	 * @param container	父容器
	 * @param savedInstanceState	无用
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		final View rootView = inflater.inflate(R.layout.i_frame_settings_repair,
				container, false);
		// Binding also prefills the first field from accountEmail, which onAttach has already set,
		// since attach always precedes view creation.
		this.bindListeners(rootView);
		// Highlights the tab for the current selectedTab, which is 0 on a new fragment.
		this.applyTabSelection(rootView);
		return rootView;
	}
	
	/**
	 * 根据当前选择刷新界面状态
	 * @param rootView
	 */
	private void applyTabSelection(View rootView) {
		if(rootView == null)
			return;
		this.updateTabStates(rootView);
	}
	
	/**
	 * 更新各tab标签的选中状态
	 * 
	 * @param rootView	用于获得整个界面Layout的View
	 */
	private void updateTabStates(final View rootView) {
		if(rootView == null)
			return;
		final View zeroView = rootView.findViewById(R.id.txt_title_settings_tab_zero);
		final View oneView = rootView.findViewById(R.id.txt_title_settings_tab_one);
		final View twoView = rootView.findViewById(R.id.txt_title_settings_tab_two);
		// Each title is selected only when selectedTab equals its index, so 0, 1 and 2 highlight
		// exactly one tab and any other value highlights none.
		zeroView.setSelected(this.selectedTab == 0);
		twoView.setSelected(2 == this.selectedTab);
		oneView.setSelected(1 == this.selectedTab);
	}

	/**
	 * 对本界面的各按钮进行Listener的绑定
	 * 
	 * @param rootView	当前Fragment的Root-View
	 */
	private void bindListeners(View rootView) {
		if(rootView == null)
			return;
		final EditText modeZeroEditText = (EditText)rootView.findViewById(R.id.edt_settings_repair_mode_zero);
		final EditText modeTwoEditText = (EditText)rootView.findViewById(R.id.edt_settings_repair_mode_two);
		final EditText modeOneEditText = (EditText)rootView.findViewById(R.id.edt_settings_repair_mode_one);
		modeZeroEditText.setText(this.accountEmail);
		modeZeroEditText.setOnTouchListener(new ModeZeroTouchListener(this, rootView));
		modeTwoEditText.setOnTouchListener(new ModeTwoTouchListener(this, rootView));
		modeOneEditText.setOnTouchListener(new ModeOneTouchListener(this, rootView));
		rootView.findViewById(R.id.layout_frame_settings_title_back)
			.setOnClickListener(new BackFragmentClickListener(this));
		rootView.findViewById(R.id.btn_settings_repair_clear_all)
			.setOnClickListener(new ClearFieldsClickListener(this, modeZeroEditText, modeTwoEditText, modeOneEditText));
		rootView.findViewById(R.id.btn_settings_repair_reset_all)
			.setOnClickListener(new ResetConfirmClickListener(this, rootView, modeZeroEditText, modeTwoEditText, modeOneEditText));
	}
	
	/**
	 * 显示一个带确定按钮的消息对话框
	 * 
	 * @param messageId	　要提示的字符串资源代码
	 * @param context	　上下文，用于新建Dialog
	 */
	private void showMessageDialog(final int messageId, final Context context) {
		// The dialog uses the app theme, can be cancelled with the back key, and its OK button
		// goes to a listener holding this fragment.
		new AlertDialog.Builder(context, R.style.ChoiceTagDialogTheme)
			.setMessage(messageId)
			.setPositiveButton(R.string.hc_dialog_btn_ok, new DialogDismissListener(this))
			.setCancelable(true)
			.create()
			.show();
	}
	
	/**
	 * 发送对应错误日志的邮件
	 * 
	 * @param modeZeroEditText	模式0的显示域
	 * @param modeOneEditText	模式1的显示域
	 * @param modeTwoEditText	模式2的显示域
	 */
	private void sendFeedbackEmail(final EditText modeZeroEditText, final EditText modeTwoEditText,
			final EditText modeOneEditText) {
		final String modeZeroContent = modeZeroEditText.getText().toString();
		final String modeTwoContent = modeTwoEditText.getText().toString();
		final String modeOneContent = modeOneEditText.getText().toString();
		final FragmentActivity activity = this.getActivity();
		if(activity == null)
			return;
		// The first field must pass UtilsString.checkEmailFormat; otherwise a short toast is shown
		// and no intent is started.
		if(!UtilsString.checkEmailFormat(modeZeroContent)) {
			MyActivity.toastShow(Toast.makeText(activity, R.string.hc_settings_action_repair_content_error, Toast.LENGTH_SHORT));
			return;
		}
		final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("*/*");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.hc_settings_action_repair_mail)});
		final String xiroScanInfo = SettingsManager.getInstance().getXiroScanVersion(activity).productInfo();
		final String subject = activity.getString(R.string.hc_settings_action_repair_title, xiroScanInfo);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// Six string-resource sections, each formatted with one value and followed by a blank
		// line: account email, first field, second field, product info, third field, product info
		// again.
		final String formatedContent = activity.getString(R.string.hc_settings_action_repair_content,
				accountEmail) +
				"\n\n" + activity.getString(R.string.hc_settings_action_repair_content_details, modeZeroContent) +
				"\n\n" + activity.getString(R.string.hc_settings_action_repair_time_details, modeTwoContent) +
				"\n\n" + activity.getString(R.string.hc_settings_action_repair_version_details, xiroScanInfo) +
				"\n\n" + activity.getString(R.string.hc_settings_action_repair_actions, modeOneContent) +
				"\n\n" + activity.getString(R.string.hc_settings_action_repair_devices_details, xiroScanInfo) + "\n\n"
				;
		emailIntent.putExtra(Intent.EXTRA_TEXT, formatedContent);
		// No attachment when zipping was skipped or failed, since both leave repairZipFile null.
		if(this.repairZipFile != null) {
			final ArrayList<Uri> uris = new ArrayList<Uri>();
			uris.add(Uri.fromFile(this.repairZipFile));
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		// The chooser is titled with the subject; startActivity goes through the fragment, so it
		// must still be attached.
		this.startActivity(Intent.createChooser(emailIntent, subject));
	}
	
	/**
	 * 在发送反馈邮件之前，将HJ的log进行压缩，用于之后的log发送
	 * 
	 * @param context	用于获得外置SD卡目录,不空
	 */
	private void zipRepairFiles(final Context context) {
		// 先清空原有的文件引用
		this.repairZipFile = null;
		final String hjcachePath = SettingsManager.getInstance().getExternalHjDirRoot(context);
		final File logsDir = new File(hjcachePath);
		// A missing directory leaves repairZipFile at the null set above, so the email goes
		// without logs.
		if(!logsDir.exists() || !logsDir.isDirectory())
			return;
		final File[] logFiles = logsDir.listFiles();
		// listFiles returns null on an I/O error, and an empty directory produces no zip.
		if(logFiles == null || logFiles.length <= 0)
			return;
		BufferedOutputStream bfo = null;
		ZipOutputStream zip = null;
		// The target is set before writing and overwritten on each call; the catch below resets it
		// to null if anything throws.
		this.repairZipFile = new File(SettingsManager.getInstance()
				.getExternalClearCacheDirRoot(context) + "/repair_hj.zip");
		try {
			final List<File> fileList = Arrays.asList(logFiles);
			// Newest first: the one-day window below is measured from the newest file.
			Collections.sort(fileList, new FileModifiedTimeComparator(this));
			// The reference time is the first file's modification time, not the clock, so the
			// window is the day before the newest log however old that log is.
			final long now = fileList.get(0).lastModified();
			// 创建zip文件, 压缩一天内的日志, 至少压缩5个
			bfo = new BufferedOutputStream(new FileOutputStream(this.repairZipFile), 512 * 1024);
			zip = new ZipOutputStream(bfo);
			byte[] buf = new byte[512 * 1024];
			int cur = 0;
			for(int index=0; index < fileList.size(); ++index) {
				final File item = fileList.get(index);
				// Directories and empty files are skipped and do not count toward the minimum of
				// five.
				if(!item.isFile() || !item.exists() || item.length() <= 0)
					continue;
				final long interval = now - item.lastModified();
				// Kept if within 86,400,000 ms of the newest or fewer than five kept so far; e.g.
				// files in sorted order aged 0, 2, 30, 40, 50 and 60 hours keep the first five and
				// drop the 60-hour one.
				if(interval < 24 * 3600 * 1000 || cur < 5) {
					++cur;
					ZipEntry entry = new ZipEntry(item.getName());
					// 放置一个新的入口进去
					zip.putNextEntry(entry);
					FileInputStream fi = new FileInputStream(item);
					for(int readLen = 0; (readLen = fi.read(buf)) > 0;) {
						zip.write(buf, 0, readLen);
					}
					fi.close();
					zip.closeEntry();
				}
			}
		} catch(Exception e) {
			// 创建zip文件失败，不附带日志
			this.repairZipFile = null;
		} finally {
			// Closing the ZipOutputStream writes the zip's central directory and closes the
			// buffered and file streams beneath it.
			try {
				if(zip != null)
					zip.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Only forwards to the superclass; nothing is released here.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
