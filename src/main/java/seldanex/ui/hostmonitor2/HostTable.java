/*
 * Holds the state kept for one monitored host row: its current address, every address it has been
 * given, its resolved name, flags for whether name and location lookups were tried, a timeout
 * flag, an index, address info and the monitoring data the renderer reads. Setting the address
 * also adds it to the address set.
 */
package seldanex.ui.hostmonitor2;

import java.util.HashSet;

import seldanex.IpInfo;
import seldanex.ui.monitor.MonitorData;

public class HostTable
{
	String ip;
	String hostName;
	boolean haveTryParseHostName;
	boolean haveTryGetLocation;
	boolean timeout;
	int index;
	IpInfo ipInfo;
	/**
	 * A set, so adding an address already seen leaves getIpCount unchanged.
	 */
	HashSet<String> ipSet = new HashSet<String>();
	MonitorData monitorData;
	
	public void addIp(String ip)
	{
		this.ipSet.add(ip);
	}
	
	public int getIpCount()
	{
		return ipSet.size();
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
		// A null address clears the current one but leaves the set untouched.
		if(ip != null) this.addIp(ip);
		
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public boolean isHaveTryParseHostName() {
		return haveTryParseHostName;
	}

	public void setHaveTryParseHostName(boolean haveTryParseHostName) {
		this.haveTryParseHostName = haveTryParseHostName;
	}

	public boolean isTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public IpInfo getIpInfo() {
		return ipInfo;
	}

	public void setIpInfo(IpInfo ipInfo) {
		this.ipInfo = ipInfo;
	}

	public boolean isHaveTryGetLocation() {
		return haveTryGetLocation;
	}

	public void setHaveTryGetLocation(boolean haveTryGetLocation) {
		this.haveTryGetLocation = haveTryGetLocation;
	}

	public MonitorData getMonitorData() {
		return monitorData;
	}

	public void setMonitorData(MonitorData monitorData) {
		this.monitorData = monitorData;
	}
	
	
	


}
