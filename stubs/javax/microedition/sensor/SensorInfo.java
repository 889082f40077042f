/*
 * Stand-in for JSR 256's SensorInfo, which no registry serves: Screen only
 * declares a field of this type.
 */
package javax.microedition.sensor;

public interface SensorInfo {
}
