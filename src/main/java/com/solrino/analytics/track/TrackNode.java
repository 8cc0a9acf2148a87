package com.solrino.analytics.track;

import java.util.Map;

/**
 * One node of the page tree (activity, fragment, view); event helpers walk the chain of parents
 * and let each node add its parameters.
 */
public interface TrackNode {

    TrackNode parentTrackNode();

    void fillTrackObjectParams(Map<String, String> params);

    void fillTrackExtensionParams(Map<String, String> params);

    void fillTrackObjectParamsForDevelop(Map<String, String> params);
}
