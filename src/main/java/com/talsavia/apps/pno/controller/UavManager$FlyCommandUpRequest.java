package com.talsavia.apps.pno.controller;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.talsavia.apps.hc.util.UtilsBytes;

/**
 * Builds one outgoing command frame: byte 0 is a marker, byte 1 the total frame length, byte 2 the
 * command code, then payload, with the checksum in the last byte. Call one resetRequestData*
 * method before sending; each one replaces the frame, the command and the expected reply.
 */
public class UavManager$FlyCommandUpRequest
{
    public static final int COMMAND_UNKNOWN = -1;
    public static final int COMMAND_FLY_PARAMS = 1;
    public static final int COMMAND_FLY_POINT = 2;
    public static final int COMMAND_FOLLOW_ME = 3;
    public static final int COMMAND_GYRO_CLEAR = 4;
    public static final int COMMAND_CHECK_MAGNETIC = 5;
    public static final int COMMAND_CHECK_CONTROLLER = 10;
    public static final int COMMAND_FLY_WAY_POINT_STOP = 11;
    public static final int COMMAND_FLY_WAY_POINT_UP = 12;
    public static final int COMMAND_FLY_WAY_POINT_UP_NUMBER = 13;
    public static final int COMMAND_FLY_WAY_POINT_START = 14;
    public static final int COMMAND_PARAM_SETTER = 15;
    public static final int COMMAND_DRIVE = 16;
    public static final int COMMAND_UNLOCK = 18;
    public static final int COMMAND_ONE_KEY_FLY = 19;
    public static final int COMMAND_ONE_KEY_BACK = 20;
    public static final int COMMAND_SELF_TIMER = 32;
    public static final int COMMAND_PTZ_FPV = 48;
    public static final int COMMAND_CONTROLLER_VOLTAGE = 172;
    private int command;
    private byte[] requestData;
    public UavManager$FlyCommandUpRequest$OnResult onFinishedRunnable;
    int dataType;
    boolean failed;
    private UavManager$FlyCommandDownRequest downRequest;
    
    /**
     * Until a resetRequestData* method runs, command stays COMMAND_UNKNOWN and requestData stays
     * null, so getRequestData returns null.
     */
    public UavManager$FlyCommandUpRequest() {
        this.dataType = 1;
        this.command = -1;
    }
    
    public void setOnResultListener(final UavManager$FlyCommandUpRequest$OnResult onFinishedRunnable) {
        this.onFinishedRunnable = onFinishedRunnable;
    }
    
    public void notifyFinished() {
        if (this.onFinishedRunnable != null) {
            this.onFinishedRunnable.onFinished(this.isSuccess());
        }
    }
    
    /**
     * Records the send result and hands the reply to the down request, which is notified here.
     * This request's own listener is not called; notifyFinished does that.
     */
    public void parse(final boolean failed, final byte[] array) {
        this.failed = failed;
        if (this.downRequest != null) {
            this.downRequest.parse(failed, array);
            this.downRequest.notifyFinished();
        }
    }
    
    // Frame starts with marker byte 160, then total length, then the command code.
    private void writeHeader() {
        // Every builder allocates at least 4 bytes, so index 2 and the checksum byte both exist.
        if (this.requestData != null && this.requestData.length >= 2) {
            this.requestData[0] = UtilsBytes.intBitsToBytes1(160)[0];
            // The length byte counts the whole frame, including the header and checksum. A 24-byte
            // frame stores 24.
            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
        }
    }
    
    // Same layout as writeHeader, but with marker byte 161.
    private void writeResponseHeader() {
        if (this.requestData != null && this.requestData.length >= 2) {
            this.requestData[0] = UtilsBytes.intBitsToBytes1(161)[0];
            this.requestData[1] = UtilsBytes.intBitsToBytes1(this.requestData.length)[0];
            this.requestData[2] = UtilsBytes.intBitsToBytes1(this.command)[0];
        }
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyParams(final UavManager$FlyCommandUpRequest$ControllerParams params) {
        // A null down request means no reply is expected, so isSuccess depends only on the send.
        this.downRequest = null;
        this.command = 1;
        // 3 header bytes, ten 2-byte channels at offsets 3 to 22, and the checksum at 23, for 24
        // bytes.
        this.requestData = new byte[24];
        this.writeHeader();
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel1), 0, this.requestData, 3, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel2), 0, this.requestData, 5, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel3), 0, this.requestData, 7, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel4), 0, this.requestData, 9, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel5), 0, this.requestData, 11, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel6), 0, this.requestData, 13, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel7), 0, this.requestData, 15, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel8), 0, this.requestData, 17, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel9), 0, this.requestData, 19, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(params.channel10), 0, this.requestData, 21, 2);
        // This must come last. The checksum is computed over the bytes already written, so any
        // field written afterwards would not be covered.
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyPoint(final UavManager$FlyCommandUpRequest$FlyPoint point) {
        this.downRequest = null;
        this.command = 2;
        // 3 header bytes, four 4-byte floats at offsets 3, 7, 11 and 15, and the checksum at 19,
        // for 20 bytes.
        this.requestData = new byte[20];
        this.writeHeader();
        System.arraycopy(UtilsBytes.floatToBytes(point.latitude), 0, this.requestData, 3, 4);
        System.arraycopy(UtilsBytes.floatToBytes(point.longitude), 0, this.requestData, 7, 4);
        System.arraycopy(UtilsBytes.floatToBytes(point.altitude), 0, this.requestData, 11, 4);
        System.arraycopy(UtilsBytes.floatToBytes(point.speed), 0, this.requestData, 15, 4);
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFollowMe(final UavManager$FlyCommandUpRequest$FollowMe me) {
        this.downRequest = new UavManager$FlyCommandDownRequest();
        this.command = 3;
        this.requestData = new byte[21];
        this.writeHeader();
        System.arraycopy(UtilsBytes.floatToBytes(me.latitude), 0, this.requestData, 3, 4);
        System.arraycopy(UtilsBytes.floatToBytes(me.longitude), 0, this.requestData, 7, 4);
        System.arraycopy(UtilsBytes.floatToBytes(me.altitude), 0, this.requestData, 11, 4);
        System.arraycopy(UtilsBytes.floatToBytes(me.speed), 0, this.requestData, 15, 4);
        // Mode goes in the one byte between the last float and the checksum.
        this.requestData[19] = UtilsBytes.intBitsToBytes1(me.mode)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataGyroClear() {
        this.downRequest = null;
        this.command = 4;
        this.requestData = new byte[4];
        this.writeHeader();
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataCheckMagnetic(final UavManager$FlyCommandUpRequest$CheckMagnetic magnetic) {
        this.downRequest = null;
        this.command = 5;
        this.requestData = new byte[5];
        this.writeHeader();
        this.requestData[3] = UtilsBytes.intBitsToBytes1(magnetic.value)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyWayPointUp(final Context context, final UavManager$FlyCommandUpRequest$FlyWayPointUp up) {
        this.downRequest = new UavManager$FlyCommandDownRequest();
        // The down request keeps the waypoint and expects a 21-byte reply for command 12, so the
        // drone's echo can be matched against what was sent.
        this.downRequest.setFlyWayPointUp(context, up);
        this.downRequest.setCommand(12);
        this.downRequest.setResponseLength(21);
        this.command = 12;
        this.requestData = new byte[21];
        this.writeHeader();
        // The wire format is one-based, so index 0 goes out as 1.
        this.requestData[3] = UtilsBytes.intBitsToBytes1(up.index + 1)[0];
        final LatLng latLng = up.getLatLng();
        // The double coordinates are narrowed to float, which keeps about 7 significant digits.
        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.latitude), 0, this.requestData, 4, 4);
        System.arraycopy(UtilsBytes.floatToBytes((float)latLng.longitude), 0, this.requestData, 8, 4);
        // Height is a 4-byte int at offsets 12 to 15, unlike the float coordinates. stopTime takes
        // 2 bytes at 16 and 17.
        System.arraycopy(UtilsBytes.intBitsToBytes(up.height), 0, this.requestData, 12, 4);
        System.arraycopy(UtilsBytes.intBitsToBytes2(up.stopTime), 0, this.requestData, 16, 2);
        this.requestData[18] = UtilsBytes.intBitsToBytes1(up.speed)[0];
        this.requestData[19] = UtilsBytes.intBitsToBytes1(up.takePicture)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataControllerVoltage() {
        this.downRequest = new UavManager$FlyCommandDownRequest();
        this.downRequest.setCommand(172);
        // The reply is 6 bytes even though the request is only 4 bytes: header plus checksum.
        this.downRequest.setResponseLength(6);
        this.command = 172;
        this.requestData = new byte[4];
        // The voltage query uses marker 161 rather than 160.
        this.writeResponseHeader();
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataSelfTimer(final UavManager$FlyCommandUpRequest$SelfTimer timer) {
        this.downRequest = null;
        this.command = 32;
        this.requestData = new byte[22];
        this.writeHeader();
        // Bytes 17 to 20 are left at zero. The checksum still sits at 21.
        System.arraycopy(UtilsBytes.floatToBytes(timer.getLatitude()), 0, this.requestData, 3, 4);
        System.arraycopy(UtilsBytes.floatToBytes(timer.getLongitude()), 0, this.requestData, 7, 4);
        this.requestData[11] = UtilsBytes.intBitsToBytes1(timer.rotateLeft)[0];
        this.requestData[12] = UtilsBytes.intBitsToBytes1(timer.rotateRight)[0];
        this.requestData[13] = UtilsBytes.intBitsToBytes1(timer.forward)[0];
        this.requestData[14] = UtilsBytes.intBitsToBytes1(timer.backOff)[0];
        this.requestData[15] = UtilsBytes.intBitsToBytes1(timer.selfRound)[0];
        this.requestData[16] = UtilsBytes.intBitsToBytes1(timer.followMe)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataPtzFpv(final UavManager$FlyCommandUpRequest$PtzFpv fpv) {
        this.downRequest = new UavManager$FlyCommandDownRequest();
        this.downRequest.setCommand(48);
        this.command = 48;
        this.requestData = new byte[22];
        this.writeHeader();
        // Only byte 3 carries data. The rest of the 22-byte frame before the checksum stays zero.
        this.requestData[3] = UtilsBytes.intBitsToBytes1(fpv.getValue())[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyWayPointUpNumber(final UavManager$FlyCommandUpRequest$FlyWayPointUpNumber number) {
        this.downRequest = null;
        this.command = 13;
        this.requestData = new byte[7];
        this.writeHeader();
        // The count is repeated in three bytes.
        this.requestData[3] = UtilsBytes.intBitsToBytes1(number.number)[0];
        this.requestData[4] = UtilsBytes.intBitsToBytes1(number.number)[0];
        this.requestData[5] = UtilsBytes.intBitsToBytes1(number.number)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyWayPointStart(final UavManager$FlyCommandUpRequest$FlyWayPointStart start) {
        this.downRequest = null;
        this.command = 14;
        this.requestData = new byte[7];
        this.writeHeader();
        // Start, stop and the waypoint count share this 7-byte layout: three identical payload
        // bytes followed by the checksum.
        this.requestData[3] = UtilsBytes.intBitsToBytes1(122)[0];
        this.requestData[4] = UtilsBytes.intBitsToBytes1(122)[0];
        this.requestData[5] = UtilsBytes.intBitsToBytes1(122)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataFlyWayPointStop(final UavManager$FlyCommandUpRequest$FlyWayPointStop stop) {
        this.downRequest = null;
        this.command = 11;
        this.requestData = new byte[7];
        this.writeHeader();
        this.requestData[3] = UtilsBytes.intBitsToBytes1(99)[0];
        this.requestData[4] = UtilsBytes.intBitsToBytes1(99)[0];
        this.requestData[5] = UtilsBytes.intBitsToBytes1(99)[0];
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataParamSetter(final UavManager$FlyCommandUpRequest$ParamSetter setter) {
        this.downRequest = null;
        this.command = 15;
        // dataType is set to 3 here. The other builders leave it unchanged, so it keeps 3 on a
        // reused instance.
        this.dataType = 3;
        this.requestData = new byte[13];
        this.writeHeader();
        this.requestData[3] = UtilsBytes.intBitsToBytes1(setter.code)[0];
        // Exactly 8 bytes are copied from setter.data. A shorter array makes System.arraycopy
        // throw IndexOutOfBoundsException.
        System.arraycopy(setter.data, 0, this.requestData, 4, 8);
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataDrive(final UavManager$FlyCommandUpRequest$Drive drive) {
        this.downRequest = null;
        this.command = 16;
        // Same 24-byte, ten-channel layout as the fly params frame, sent under command 16.
        this.requestData = new byte[24];
        this.writeHeader();
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel1), 0, this.requestData, 3, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel2), 0, this.requestData, 5, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel3), 0, this.requestData, 7, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel4), 0, this.requestData, 9, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel5), 0, this.requestData, 11, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel6), 0, this.requestData, 13, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel7), 0, this.requestData, 15, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel8), 0, this.requestData, 17, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel9), 0, this.requestData, 19, 2);
        System.arraycopy(UtilsBytes.intBitsToInts2(drive.channel10), 0, this.requestData, 21, 2);
        this.writeChecksum();
        return this;
    }
    
    public UavManager$FlyCommandUpRequest resetRequestDataCheckController() {
        // A down request is created so that success waits on the controller's reply.
        this.downRequest = new UavManager$FlyCommandDownRequest();
        this.downRequest.setCommand(10);
        this.command = 10;
        this.requestData = new byte[4];
        this.writeHeader();
        this.writeChecksum();
        return this;
    }
    
    // The last byte of the frame holds the checksum.
    private void writeChecksum() {
        if (this.requestData != null && this.requestData.length != 0) {
            // The checksum slot is still zero from allocation when this runs, so the sum covers
            // the payload plus a zero byte.
            this.requestData[this.requestData.length - 1] = UtilsBytes.getCheckSum(this.requestData);
        }
    }
    
    /**
     * A failed send always wins. With no reply expected, the send alone counts as success.
     * Otherwise the parsed reply decides.
     */
    public boolean isSuccess() {
        if (this.failed) {
            return false;
        }
        if (this.downRequest == null) {
            return true;
        }
        return this.downRequest.isSuccess();
    }
    
    public int getCommand() {
        return this.command;
    }
    
    public byte[] getRequestData() {
        return this.requestData;
    }
    
    public UavManager$FlyCommandDownRequest getFlyCommandDownRequest() {
        return this.downRequest;
    }
}
