package config.web.cookie;

import hosts.Table;

/**
 * Holds the request host, path, http flag and table for a cookie. Until set, the strings and table
 * are null and http is false; setters store any value, null included.
 */
public class StoredCookie
{
    String requestHost = null;

    String requestPath = null;

    boolean http = false;

    Table table = null;

    /**
     * @return Returns the requestHost.
     */
    public String getRequestHost()
    {
        return requestHost;
    }
    
    /**
     * @param requestHost The requestHost to set.
     */
    public void setRequestHost(String requestHost)
    {
        this.requestHost = requestHost;
    }
    
    /**
     * @return Returns the requestPath.
     */
    public String getRequestPath()
    {
        return requestPath;
    }
    
    /**
     * @param requestPath The requestPath to set.
     */
    public void setRequestPath(String requestPath)
    {
        this.requestPath = requestPath;
    }

    /**
     * @return Returns the http.
     */
    public boolean isHttp()
    {
        return http;
    }
    /**
     * @param http The http to set.
     */
    public void setHttp(boolean http)
    {
        this.http = http;
    }
    
    
    /**
     * @return Returns the table.
     */
    public Table getTable()
    {
        return table;
    }
    /**
     * @param table The table to set.
     */
    public void setTable(Table table)
    {
        this.table = table;
    }
}
