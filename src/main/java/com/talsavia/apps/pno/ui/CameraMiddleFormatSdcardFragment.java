/*
 * Fills the inherited title and subTitle fields with the middle_format_sdcard strings when
 * attached. In onCreate it sets FormatSdcardBackClickListener as the cancel handler and
 * FormatSdcardClickListener as the confirm handler, each built with this fragment.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talsavia.apps.pno.R;

import unnamed.FormatSdcardBackClickListener;
import unnamed.FormatSdcardClickListener;

public class CameraMiddleFormatSdcardFragment extends CameraBaseDialogFragment {
    public static final String tag = CameraMiddleFormatSdcardFragment.class.getName();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        title = activity.getResources().getString(R.string.middle_format_sdcard);
        subTitle = activity.getResources().getString(R.string.middle_format_sdcard_helper);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both handlers are set after super.onCreate, so the base dialog's own setup has already
        // run.
        setCancelClick(new FormatSdcardBackClickListener(this));
        setConfirmClick(new FormatSdcardClickListener(this));
    }
}
