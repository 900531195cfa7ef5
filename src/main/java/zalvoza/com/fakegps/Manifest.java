/*
 * Holds a single permission name string in a nested permission class.
 */
package zalvoza.com.fakegps;

public final class Manifest
{
  public static final class permission
  {
    public static final String  MAPS_RECEIVE="net.proudcloud.NowShowing.permission.MAPS_RECEIVE";

  }
}
