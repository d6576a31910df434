/*
 * Confirm button handler for the edit screen, which has up to three text fields. It hides the soft
 * keyboard and navigates back from the fragment. Then, if an OnEditResult callback is set, it
 * reads et_input, et_input2 and et_input3 from the stored view. It reports them through the one-,
 * two- and three-string result overloads, in that order.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.hc.util.UtilsInputMethod;
import com.talsavia.apps.pno.ui.MapsMiddleBaseEditFragment;
import com.talsavia.apps.pno.ui.NavigateFragments;
import com.talsavia.apps.pno.R;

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
			NavigateFragments.onBackFragment(fragment);
			if (MapsMiddleBaseEditFragment.getOnEditResult(fragment) != null) {
				// The fields are read after navigating back, from the view passed at construction,
				// so that view must still hold all three EditTexts.
				EditText edittext1 = (EditText)view.findViewById(R.id.et_input);
				EditText edittext2 = (EditText)view.findViewById(R.id.et_input2);
				EditText edittext3 = (EditText)view.findViewById(R.id.et_input3);
				String text1 = edittext1.getText().toString();
				String text2 = edittext2.getText().toString();
				String text3 = edittext3.getText().toString();
				// All three overloads are called each time, so a callback that implements more
				// than one gets the same input more than once.
				MapsMiddleBaseEditFragment.getOnEditResult(fragment).result(text1);
				MapsMiddleBaseEditFragment.getOnEditResult(fragment).result(text1, text2);
				MapsMiddleBaseEditFragment.getOnEditResult(fragment).result(text1, text2, text3);
			}
			busy = false;
		}
	}
	
}
