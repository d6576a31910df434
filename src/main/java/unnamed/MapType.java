/*
 * Four map kinds as plain constants, MAP_TYPE_NONE among them.
 */
package unnamed;

public enum MapType
{
MAP_TYPE_NONE,
MAP_TYPE_WEB,
MAP_TYPE_AMAP,
MAP_TYPE_GOOGLE
}
