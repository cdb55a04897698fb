/*
 * Static integers, public or package-visible; none is final, so code can reassign them.
 */
package config.web.cookie;

public class HostNode
{
    public static int ONE = 1;

    public static int ZERO = 0;

    public static int FORTY_ONE = 41;

    public static int FORTY_TWO = 42;

    static int LARGE_ONE = 5755682;

    public static int LARGE_TWO = 544643;

}
