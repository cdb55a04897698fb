/*
 * Declares an empty public class with no fields or methods.
 */
package config.web.cookie;

public class Cookie
{
}
