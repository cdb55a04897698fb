/*
 * Holds a mutable pairing of an SshTunnelConfig with an integer type code and a download flag,
 * read and changed through plain getters and setters.
 */
package seldanex.transfer;

public class ReadOnlyIterator {

    public static int TYPE_100 = 100;
    public static int TYPE_101 = 101;
    public static int TYPE_102 = 102;
    public static int TYPE_103 = 103;
    public static int TYPE_122 = 122;
    public static int TYPE_130 = 130;
    public static int TYPE_201 = 201;

    /**
     * The type argument is stored as given and is not checked against the TYPE_ constants.
     */
    public ReadOnlyIterator(SshTunnelConfig transTask,int type) {
        this.transTask = transTask;
        this.type = type;
    }

    SshTunnelConfig transTask;
    int type;
    /**
     * Starts false and changes only through setDownload.
     */
    boolean download;

    public SshTunnelConfig getTransTask() {
        return transTask;
    }

    public void setTransTask(SshTunnelConfig transTask) {
        this.transTask = transTask;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
