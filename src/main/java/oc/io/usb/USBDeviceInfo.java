/*
 * Turns one line of lsusb output into a vendor/product ID pair, and compares pairs ignoring letter
 * case. Both constructors pass through the setters, which keep an ID only if it is exactly four
 * characters and otherwise fall back to "0000". So a missing or malformed ID still compares as a
 * real value.
 */
package oc.io.usb;

public class USBDeviceInfo
{
	private String vid;
	private String pid;
	USBDeviceInfo(){this(null, null);}
	USBDeviceInfo(String vid, String pid){
		setVID(vid);
		setPID(pid);
	}
	/**
	 * 行必须是以'Bus'开头, 并且冒号的索引要等于4. 否则返回null.
	 *	Bus 002 Device 007: ID 0f0e:0009 Jabra GN
	 */
	static final USBDeviceInfo parse(String line){
		USBDeviceInfo result = null;
		if (line != null){
			String l = line.trim();
			if (l.startsWith("Bus")){
				/* 以"ID "开头 */
				int from = l.indexOf("ID ");
				if (from > -1)
				{
					from += 3;
					// If "ID " ends the line, there is nothing left to read, and the line is
					// rejected.
					if (from < l.length() )
					{
						l = l.substring(from);	/* 取从ID后的字符串 */
						// At least nine characters after "ID ", e.g. "0f0e:0009"; any trailing
						// vendor text is ignored.
						if (l.length() >= 9)
						{
							/* 0f0e:0009 */
							int index = l.indexOf(':');
							// The colon must sit at index 4, so the vendor part is exactly four
							// characters. For "0f0e:0009 Jabra GN", vid is "0f0e", pid is "0009",
							// and the rest of the line is dropped.
							if (index == 4){
								result = new USBDeviceInfo();
								result.vid = l.substring(0, 4);
								result.pid = l.substring(5, 9);
							}
						}
					}
					
				}
			}
		}
		return result;
	}
	@Override
	public boolean equals(Object obj){
		if (obj instanceof USBDeviceInfo){
			return ((USBDeviceInfo)obj).pid.equalsIgnoreCase(pid) 
					&& ((USBDeviceInfo)obj).vid.equalsIgnoreCase(vid);
		}
		return false;
	}
	private void setVID(String vid){
		if (vid != null && vid.length() == 4)
			this.vid = vid;
		else
			if (this.vid == null)
				this.vid = "0000";
	}
	private void setPID(String pid){
		if (pid != null && pid.length() == 4)
			this.pid = pid;
		else
			if (this.pid == null)
				this.pid = "0000";
	}
	public String getVID() {
		return vid;
	}
	public String getPID() {
		return pid;
	}
}
