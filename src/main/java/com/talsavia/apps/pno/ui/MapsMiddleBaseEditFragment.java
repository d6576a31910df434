/*
 * Builds a modal form with a title and up to three labeled input rows. Each row is configured
 * through setters for header, hint, unit and input type. updateViews runs only from onCreateView,
 * so setter calls made after the view exists do not show until the view is recreated. Back,
 * confirm and body-touch listeners receive this fragment, and the confirm listener also receives
 * the root view; the result callback is read through the static accessor. The soft keyboard is
 * hidden when the view is destroyed.
 */
package com.talsavia.apps.pno.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.hc.util.UtilsInputMethod;

import unnamed.MiddleBaseEditBackClickListener;
import unnamed.MiddleBaseEditConfirmClickListener;
import unnamed.MiddleBaseEditTouchListener;

public class MapsMiddleBaseEditFragment extends Fragment {

	public static final String tag = MapsMiddleBaseEditFragment.class.getName();
	
	/**
	 * Input types for the three EditTexts; all stay plain text until setInput, setInput2 or
	 * setInput3 is called.
	 */
	int input = InputType.TYPE_CLASS_TEXT;
	int input2 = InputType.TYPE_CLASS_TEXT;
	int input3 = InputType.TYPE_CLASS_TEXT;
	
	String title;
	String header;
	String header2;
	String header3;
	String hint;
	String hint2;
	String hint3;
	String unit;
	String unit2;
	String unit3;
	
	public void setInput(int i) {
		this.input = i;
	}
	
	public void setInput2(int i) {
		this.input2 = i;
	}
	
	public void setInput3(int i) {
		this.input3 = i;
	}
	
	public void setTitle(String t) {
		this.title = t;
	}
	
	public void setHint(String h) {
		this.hint = h;
	}
	
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	public String getHint() {
		return hint;
	}
	
	public void setHint2(String h) {
		this.hint2 = h;
	}
	
	public void setHint3(String h) {
		this.hint3 = h;
	}
	
	public String getHint2() {
		return hint2;
	}
	
	public String getHint3() {
		return hint3;
	}
	
	public void setUnit2(String unit) {
		this.unit2 = unit;
	}
	
	public void setUnit3(String unit) {
		this.unit3 = unit;
	}
	
	public void setHeader(String h) {
		this.header = h;
	}
	
	public void setHeader2(String h) {
		this.header2 = h;
	}
	
	public void setHeader3(String h) {
		this.header3 = h;
	}

	private MapsMiddleBaseEditFragment.OnEditResult onEditResult;

	/**
	 * Static accessor lets the listener classes in the other package reach the private callback.
	 */
	public static MapsMiddleBaseEditFragment.OnEditResult getOnEditResult(MapsMiddleBaseEditFragment fragment) {
		return fragment.onEditResult;
	}
	
	public void setOnEditResult(MapsMiddleBaseEditFragment.OnEditResult onEditResult) {
		this.onEditResult = onEditResult;
	}
	
	@Override
	public void onDestroyView() {
		UtilsInputMethod.hideSoftInput(getView());
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pno_frag_middle_base_edit, container, false);

		view.findViewById(R.id.ll_back).setOnClickListener(new MiddleBaseEditBackClickListener(this));
		view.findViewById(R.id.ib_confirm).setOnClickListener(new MiddleBaseEditConfirmClickListener(this, view));
		NavigateFragments.registerRoot(view, getActivity());

		view.findViewById(R.id.rl_body).setOnTouchListener(new MiddleBaseEditTouchListener(this));
		
		updateViews(view);
		
		return view;
	}

	private void updateViews(View view) {
		if(view != null) {
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			// The title has no visibility toggle, so a null title leaves an empty text view.
			tvTitle.setText(title);
			
			// A row is hidden only when header, hint and unit are all empty, and TextUtils.isEmpty
			// counts null as empty. Setting just a hint, for example, keeps the row visible while
			// its header and unit views are gone.
			boolean visible = !(TextUtils.isEmpty(header) && TextUtils.isEmpty(hint) && TextUtils.isEmpty(unit));
			view.findViewById(R.id.ll_1).setVisibility(!visible ? View.GONE : View.VISIBLE);
			
			TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
			tvHeader.setText(header);
			// Header and unit views are toggled apart from their row, so a row can show an input
			// with no caption.
			tvHeader.setVisibility(TextUtils.isEmpty(header)? View.GONE : View.VISIBLE);
			
			TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
			tvUnit.setText(unit);
			tvUnit.setVisibility(TextUtils.isEmpty(unit)? View.GONE : View.VISIBLE);
			
			EditText editText = (EditText) view.findViewById(R.id.et_input);
			editText.setHint(hint);
			editText.setInputType(input);
			
			// Rows two and three follow the same visibility rules as row one, each using its own
			// fields.
			boolean visible2 = !(TextUtils.isEmpty(header2) && TextUtils.isEmpty(hint2) && TextUtils.isEmpty(unit2));
			view.findViewById(R.id.ll_2).setVisibility(!visible2? View.GONE : View.VISIBLE);
			
			TextView tvHeader2 = (TextView) view.findViewById(R.id.tv_header2);
			tvHeader2.setText(header2);
			tvHeader2.setVisibility(TextUtils.isEmpty(header2)? View.GONE : View.VISIBLE);
			
			TextView tvUnit2 = (TextView) view.findViewById(R.id.tv_unit2);
			tvUnit2.setText(unit2);
			tvUnit2.setVisibility(TextUtils.isEmpty(unit2)? View.GONE : View.VISIBLE);
			
			EditText editText2 = (EditText) view.findViewById(R.id.et_input2);
			editText2.setHint(hint2);
			editText2.setInputType(input2);
			
			boolean visible3 = !(TextUtils.isEmpty(header3) && TextUtils.isEmpty(hint3) && TextUtils.isEmpty(unit3));
			view.findViewById(R.id.ll_3).setVisibility(!visible3? View.GONE : View.VISIBLE);
			
			TextView tvHeader3 = (TextView) view.findViewById(R.id.tv_header3);
			tvHeader3.setText(header3);
			tvHeader3.setVisibility(TextUtils.isEmpty(header3)? View.GONE : View.VISIBLE);
			
			TextView tvUnit3 = (TextView) view.findViewById(R.id.tv_unit3);
			tvUnit3.setText(unit3);
			tvUnit3.setVisibility(TextUtils.isEmpty(unit3)? View.GONE : View.VISIBLE);
			
			EditText editText3 = (EditText) view.findViewById(R.id.et_input3);
			editText3.setHint(hint3);
			editText3.setInputType(input3);
		}
	}

	/**
	 * One overload for each number of entered values, from one to three strings.
	 */
	public static interface OnEditResult {
		public void result(String result1);

		public void result(String result1, String result2);

		public void result(String result1, String result2, String result3);
	}
}
