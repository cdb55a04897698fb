/*
 * Holds one host's location text, fixed by the constructor.
 */
package seldanex;

public class IpInfo {
	String location;

	public IpInfo(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}
}
