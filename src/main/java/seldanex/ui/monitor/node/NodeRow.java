/*
 * Holds three figures fixed at construction: drop percent, CPU percent and CPU load.
 */
package seldanex.ui.monitor.node;

public class NodeRow {
	float dropPercent;
	float cpuPercent;
	float cpuLoad;

	public NodeRow(float dropPercent, float cpuPercent, float cpuLoad) {
		this.dropPercent = dropPercent;
		this.cpuPercent = cpuPercent;
		this.cpuLoad = cpuLoad;
	}

	public float getDropPercent() {
		return dropPercent;
	}

	public float getCpuPercent() {
		return cpuPercent;
	}

	public float getCpuLoad() {
		return cpuLoad;
	}
}
