package app.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parsers from this factory resolve namespaces and leave xmlns out of the attributes. They do not
 * process DOCTYPE declarations.
 */
public class XmlParsers {

    /**
     * Returns a pre-configured XML parser factory
     */
    public static XmlPullParserFactory newParserFactory() throws XmlPullParserException {
        // Each call builds and configures a new factory.
        final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

        // Enable XML namespaces
        factory.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

        // Disable namespace prefixes (i.e. only give expanded names)
        factory.setFeature(XmlPullParser.FEATURE_REPORT_NAMESPACE_ATTRIBUTES, false);

        // Disallow DOCTYPE declaration processing
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);

        // Disallow parser validation
        factory.setFeature(XmlPullParser.FEATURE_VALIDATION, false);

        return factory;
    }
}
