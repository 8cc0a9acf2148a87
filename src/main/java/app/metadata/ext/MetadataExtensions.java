/*
 * Declares protobuf extension fields on the metadata message types imported above and registers
 * them so that a parser can read them. Most of the extensions are repeated lists of b_2 messages
 * under field number 150; the others use 151, 152 or 153, and extensions declared on the same
 * containing type each take a distinct number. These values come back through the extensions only
 * when the registry passed to parsing was first filled by registerAllExtensions.
 */
package app.metadata.ext;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.a_2.b_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.c_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.d_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.g_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.i_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.l_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.n_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.q_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.s_2;
import kotlin.reflect.jvm.internal.impl.metadata.a_2.u_2;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class MetadataExtensions {

    /**
     * Singular INT32 field 151 on l_2 with a default of 0, so a message that lacks the field reads
     * as 0; no message default or enum map applies to a scalar.
     */
    public static final GeneratedMessageLite.GeneratedExtension<l_2, Integer> flagsExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(l_2.F(), 0, null, null, 151,
                    WireFormat.FieldType.INT32, Integer.class
            );
    /**
     * Repeated field 150 of b_2 messages; b_2.u() supplies the default instance used to parse each
     * element, and packing is off because messages cannot be packed.
     */
    public static final GeneratedMessageLite.GeneratedExtension<c_2, List<b_2>> constructorAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(c_2.n0(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<d_2, List<b_2>> functionAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(d_2.C(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<i_2, List<b_2>> propertyAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(i_2.P(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    /**
     * n_2 carries four extensions, numbered 150, 152, 153 and 151; reusing a number on n_2 would
     * make two of them collide when read.
     */
    public static final GeneratedMessageLite.GeneratedExtension<n_2, List<b_2>> typeAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.M(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<n_2, List<b_2>> typeArgumentAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.M(), b_2.u(), null, 152,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<n_2, List<b_2>> typeParameterBoundAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(n_2.M(), b_2.u(), null, 153,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    /**
     * Singular message field 151 on n_2; the c_2 default instance serves both as the value
     * returned when the field is absent and as the prototype for parsing.
     */
    public static final GeneratedMessageLite.GeneratedExtension<n_2, b_2.b_3.c_2> typeAnnotationValue =
            GeneratedMessageLite.newSingularGeneratedExtension(n_2.M(), b_2.b_3.c_2.G(), b_2.b_3.c_2.G(),
                    null, 151, WireFormat.FieldType.MESSAGE, b_2.b_3.c_2.class
            );
    public static final GeneratedMessageLite.GeneratedExtension<g_2, List<b_2>> enumEntryAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(g_2.y(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<u_2, List<b_2>> valueParameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(u_2.D(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<q_2, List<b_2>> packageAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(q_2.a0(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);
    public static final GeneratedMessageLite.GeneratedExtension<s_2, List<b_2>> typeParameterAnnotation =
            GeneratedMessageLite.newRepeatedGeneratedExtension(s_2.F(), b_2.u(), null, 150,
                    WireFormat.FieldType.MESSAGE, false, b_2.class);

    /**
     * Adds every extension declared above to the given registry, twelve in all; the order of the
     * adds has no effect, and a new extension must also be added here, or parsing will not surface
     * it.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(flagsExtension);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeArgumentAnnotation);
        registry.add(typeParameterBoundAnnotation);
        registry.add(typeAnnotationValue);
        registry.add(enumEntryAnnotation);
        registry.add(valueParameterAnnotation);
        registry.add(packageAnnotation);
        registry.add(typeParameterAnnotation);
    }
}
