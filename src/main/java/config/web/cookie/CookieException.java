/*
 * A checked exception that keeps its text in its own field and prints no stack trace.
 */
package config.web.cookie;

public class CookieException extends Exception
{

	private static final long serialVersionUID = 8735513900170495107L;
	String message;

	CookieException (String message)
	{
		this.message = message;
	}
	
	/** Prints nothing. */
	@Override
	public void printStackTrace()
	{
	}
}
