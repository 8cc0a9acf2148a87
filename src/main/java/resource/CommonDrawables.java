package resource;

import com.solrino.base.R;

/**
 * Drawables many screens share: PLACEHOLDER is the plain grey card shown while a picture loads.
 */
public class CommonDrawables {
    public static final int PLACEHOLDER = R.drawable.bg_placeholder_94_53;
}
