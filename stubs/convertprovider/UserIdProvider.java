// Stand-in for the ad-conversion SDK's user-id provider (the SDK that convertsdk.ConvertSdk starts),
// not served by any registry: the SDK asks it for the signed-in user's id.
package convertprovider;

public interface UserIdProvider {
    String get();
}
