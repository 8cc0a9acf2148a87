package app.identity;

import android.content.Context;

import app.channel.ChannelProvider;

/**
 * The channel the package was built for, read through the channel provider.
 */
public final class ChannelStore {

    private static final ChannelStore INSTANCE = new ChannelStore(new ChannelProvider());

    private final IdentityProvider provider;

    private ChannelStore(IdentityProvider provider) {
        this.provider = provider;
    }

    public static ChannelStore getInstance() {
        return INSTANCE;
    }

    /** The packed value under key, or null when the package carries none. */
    public String getValue(Context context, String key) {
        return provider.resolveToken(context, key);
    }

    /** The packed channel, or null when the package carries none. */
    public String getChannelInfo(Context context) {
        return provider.getDeviceId(context);
    }
}
