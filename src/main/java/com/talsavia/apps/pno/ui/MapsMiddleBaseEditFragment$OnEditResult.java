package com.talsavia.apps.pno.ui;

public interface MapsMiddleBaseEditFragment$OnEditResult {
	/**
	 * The overload called is assumed to match the number of visible rows.
	 */
	public void result(String result1);

	public void result(String result1, String result2);

	public void result(String result1, String result2, String result3);
}
