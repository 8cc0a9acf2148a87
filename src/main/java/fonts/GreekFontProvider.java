/*
 * Registers the Greek alphabet with JLaTeXMath. It hands the library itself as the package object,
 * plus the path of the font description resource.
 */
package fonts;

import org.scilab.forge.jlatexmath.AlphabetRegistration;

public class GreekFontProvider implements AlphabetRegistration {

    @Override
    public Object getPackage() {
        return this;
    }

    @Override
    public String getTeXFontFileName() {
        return "fonts/language_greek.xml";
    }

    @Override
    public Character.UnicodeBlock[] getUnicodeBlock() {
        // Both the basic and extended Greek blocks map onto that single font file.
        return new Character.UnicodeBlock[]{Character.UnicodeBlock.GREEK, Character.UnicodeBlock.GREEK_EXTENDED};
    }
}
