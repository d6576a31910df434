/*
 * Checks two reply helpers: the XML pull helpers that read tag text from a camera reply in a
 * single forward pass, and the frame checksum helpers, whose expected value is computed here
 * independently by summing the bytes.
 */
package com.talsavia.apps.hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talsavia.apps.hc.util.UtilsBytes;
import com.talsavia.apps.hc.util.UtilsXmlPull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/**
 * How the app reads what the camera and the drone send it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRepliesTest {

	@Test
	public void cameraReplyTagsAreReadInDocumentOrder() {
		// The reply mixes number tags with a File tag holding nested elements, whose inner markup
		// getXmlTagText returns verbatim.
		String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>1001</Cmd>\n<Status>-11</Status>\n"
				+ "<File><NAME>a.JPG</NAME><FPATH>A:\\CARDV\\PHOTO\\a.JPG</FPATH></File>\n<FREEPICNUM>99</FREEPICNUM>\n</Function>\n";
		XmlPullParser parser = UtilsXmlPull.newXmlPullParser(reply);

		assertEquals(1001, UtilsXmlPull.getXmlTagTextAsInteger(parser, "Cmd"));
		assertEquals(-11, UtilsXmlPull.getXmlTagTextAsInteger(parser, "Status"));
		assertEquals("<NAME>a.JPG</NAME><FPATH>A:\\CARDV\\PHOTO\\a.JPG</FPATH>", UtilsXmlPull.getXmlTagText(parser, "File"));
		assertEquals(99L, UtilsXmlPull.getXmlTagTextAsLong(parser, "FREEPICNUM"));
		// the parser has moved past Cmd, so asking again finds nothing
		assertEquals(0, UtilsXmlPull.getXmlTagTextAsInteger(parser, "Cmd"));
		// a body that is not XML gets no parser at all
		assertNull(UtilsXmlPull.newXmlPullParser("404 Not Found"));
	}

	@Test
	public void frameChecksumIsLowByteOfSumOfAllBytesBeforeIt() {
		// A 98-byte frame: bytes 0 to 96 are summed, and the checksum belongs in the last byte,
		// index 97.
		byte[] frame = new byte[98];
		frame[0] = 0x0A;
		frame[1] = 0x62;
		frame[2] = 0x01;
		int sum = 0x0A + 0x62 + 0x01;
		for (int i = 3; i < 97; i++) {
			// i * 37 fills the body with varied values, many above 127, so each byte is masked
			// with 0xFF to add it as unsigned.
			frame[i] = (byte) (i * 37);
			sum += frame[i] & 0xFF;
		}
		// Only the low eight bits of the sum are compared, because the (byte) cast keeps just
		// those.
		assertEquals((byte) sum, UtilsBytes.getCheckSum(frame));

		UtilsBytes.resetCheckSum(frame);
		assertEquals((byte) sum, frame[97]);
		assertFalse(UtilsBytes.checkSumFailed(frame));
		frame[50]++;
		assertTrue(UtilsBytes.checkSumFailed(frame));
	}
}
