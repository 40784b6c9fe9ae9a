/*
 * Holds two untyped objects in final fields that the constructor sets once.
 */
package obfuscated;

public class Pair
{
  public final Object first;
  public final Object second;
  
  public Pair(Object obj, Object obj1)
  {
    first = obj;
    second = obj1;
  }
}
