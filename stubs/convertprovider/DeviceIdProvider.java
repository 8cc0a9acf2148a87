// Stand-in for the ad-conversion SDK's device-id provider (the SDK that convertsdk.ConvertSdk starts),
// not served by any registry: the SDK asks it for the device id.
package convertprovider;

public interface DeviceIdProvider {
    String get();
}
