/*
 * Click handler that resets the three-field repair form: the first field goes back to the
 * fragment's account email, the other two are emptied, and any prepared zip is dropped.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.talsavia.apps.pno.ui.SettingsRepairFragment;

public class ClearFieldsClickListener implements View.OnClickListener
{
	
	final SettingsRepairFragment fragment;
	
	final EditText field1;
	final EditText field2;
	final EditText field3;
	
	public ClearFieldsClickListener(final SettingsRepairFragment fragment,
			final EditText field1, final EditText field2, final EditText field3)
	{
		super();
		this.fragment = fragment;
		this.field1 = field1;
		this.field2 = field2;
		this.field3 = field3;
		return;
	}

	@Override
	public void onClick(View view)
	{
		field1.setText(fragment.accountEmail);
    	field2.setText("");
    	field3.setText("");
    	
    	// Forgets the previously prepared repair zip so later code sees none until it is built
    	// again.
    	fragment.repairZipFile = null;
		return;
	}

}
