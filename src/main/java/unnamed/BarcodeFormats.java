/*
 * Holds three fixed lists of ZXing barcode formats: common one-dimensional product and industrial
 * codes, QR Code alone, and Data Matrix alone.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

/**
 * The barcode formats DecodeThread scans for when it is given none.
 */
final class BarcodeFormats {
	/**
	 * Arrays.asList gives fixed-size lists, so adding to or removing from these shared constants
	 * throws.
	 */
	static final List<BarcodeFormat> ONE_D_FORMATS = Arrays.asList(
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF);
	static final List<BarcodeFormat> QR_CODE_FORMATS = Arrays.asList(BarcodeFormat.QR_CODE);
	static final List<BarcodeFormat> DATA_MATRIX_FORMATS = Arrays.asList(BarcodeFormat.DATA_MATRIX);

	/**
	 * No instances; only the constants are used.
	 */
	private BarcodeFormats() {
	}
}
