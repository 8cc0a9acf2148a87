package torlelia;

import com.solrino.sharedbox.torlelia.SolarDeepLinkData;

import org.jetbrains.annotations.Nullable;

/**
 * 提供 {@link SolarDeepLinkData}数据
 */
public interface SolarDeepLinkProvider {
    /**
     *
     * @return 提供 {@link SolarDeepLinkData}数据
     */
    @Nullable
    SolarDeepLinkData getDeepLinkData();
}
