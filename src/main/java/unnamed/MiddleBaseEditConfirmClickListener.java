package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.hc.util.UtilsInputMethod;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;

public class MiddleBaseEditConfirmClickListener implements View.OnClickListener {

	final MapsMiddleBaseEditFragment fragment;
	final View view;
	
	boolean busy = false;
	
	public MiddleBaseEditConfirmClickListener(MapsMiddleBaseEditFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (!busy) {
			busy = true;
			UtilsInputMethod.hideSoftInput(view);
			// The fragment is popped before the texts are read; the values come from the kept
			// view, not the fragment.
			NavigateFragments.onBackFragment(fragment);
			if (fragment.getOnEditResult() != null) {
				EditText edittext1 = (EditText)view.findViewById(R.id.first);
				EditText edittext2 = (EditText)view.findViewById(R.id.second);
				EditText edittext3 = (EditText)view.findViewById(R.id.third);
				String text1 = edittext1.getText().toString();
				String text2 = edittext2.getText().toString();
				String text3 = edittext3.getText().toString();
				// All three result overloads are always called in turn, so each implementer sees
				// the same first text repeated.
				fragment.getOnEditResult().result(text1);
				fragment.getOnEditResult().result(text1, text2);
				fragment.getOnEditResult().result(text1, text2, text3);
			}
			busy = false;
		}
	}
	
}
