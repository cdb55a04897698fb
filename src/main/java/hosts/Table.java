/*
 * Declares an empty public class with no fields or methods.
 */
package hosts;

public class Table
{
}
