package config.web.cookie;

/**
 * Notified with the affected cookie on each add or remove.
 */
public interface CookieListener
{
     /**
     * @param  cookie the cookie that has been added
     */
    public void onCookieAdded (Cookie cookie);
    
     /**
     * @param  cookie the cookie that has been removed
     */
    public void onCookieRemoved (Cookie cookie);
    
}
