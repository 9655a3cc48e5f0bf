/*
 * Holds a changelog and description pair, both optional and defaulting to the empty string, and
 * converts it to and from kotlinx.serialization formats. $serializer.deserialize reads either
 * element in any order and marks each one found in a bit mask. The three-argument constructor then
 * substitutes "" for any element whose bit is unset. serialize skips an element equal to "" unless
 * the encoder asks for defaults, so those defaults and the encoder's comparisons must stay in
 * step. The no-argument and int constructors both lead to the two-string constructor with two
 * empty strings.
 */
package vulkan.rwmarket.objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ModLanguageSet {
    public static final Companion Companion = new Companion();
    public final String changelog;
    public final String description;

    @Override
    public final String toString() {
        // Produces ModLanguageSet(changelog=..., description=...); DataClassHelpers.appendLast
        // receives the builder, the last value and the closing parenthesis.
        return DataClassHelpers.appendLast(new StringBuilder("ModLanguageSet(changelog=").append(this.changelog).append(", description="), this.description, ')');
    }

    public ModLanguageSet() {
        // Goes through the int constructor to the two-string one, ending with two empty strings.
        this(0);
    }

    public ModLanguageSet(int ignored) {
        // Yields two empty strings whatever int is passed.
        this("", "");
    }

    public ModLanguageSet(int seen, String changelog, String description) {
        // The required mask is 0 because both elements are optional, so this test never throws.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 1 marks changelog and bit 2 marks description; for example, seen = 2 keeps the
        // decoded description and sets changelog to "".
        if ((seen & 1) == 0) {
            this.changelog = "";
        } else {
            this.changelog = changelog;
        }
        if ((seen & 2) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    /**
     * Both arguments are checked through Intrinsics.checkNotNullParameter before assignment, so a direct construction never
     * stores null.
     */
    public ModLanguageSet(String changelog, String description) {
        Intrinsics.checkNotNullParameter(changelog, "changelog");
        Intrinsics.checkNotNullParameter(description, "description");
        this.changelog = changelog;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModLanguageSet)) {
            return false;
        }
        ModLanguageSet modLanguageSet = (ModLanguageSet) other;
        // Both strings are compared with Intrinsics.areEqual, and the objects are equal only when
        // both pairs match.
        return Intrinsics.areEqual(this.changelog, modLanguageSet.changelog) && Intrinsics.areEqual(this.description, modLanguageSet.description);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual 31 multiplier: changelog "a" (hash 97) and
        // description "b" (hash 98) give 97 * 31 + 98 = 3105. Both fields are dereferenced
        // directly, so this depends on neither being null.
        return this.description.hashCode() + (this.changelog.hashCode() * 31);
    }

    public static final class Companion {
        public final KSerializer<ModLanguageSet> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<ModLanguageSet> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Two elements, both flagged optional; the addElement order puts changelog at index 0
            // and description at index 1.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.ModLanguageSet", INSTANCE, 2);
            generated.addElement("changelog", true);
            generated.addElement("description", true);
            descriptor = generated;
        }

        @Override
        public final void serialize(Encoder encoder, ModLanguageSet modLanguageSet) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(modLanguageSet, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // A property is written only when output.shouldEncodeElementDefault returns true or its value is not the
            // empty-string default. An instance with both fields at default can produce an empty
            // object.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(modLanguageSet.changelog, "")) {
                output.encodeStringElement(serialDescriptor, 0, modLanguageSet.changelog);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(modLanguageSet.description, "")) {
                output.encodeStringElement(serialDescriptor, 1, modLanguageSet.description);
            }
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer per element, in descriptor index order.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final ModLanguageSet deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            // Stay null if their keys never appear; the constructor ignores them when the matching
            // bit is unset.
            String changelog = null;
            String description = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // Either property may be missing or come in any order; index -1 ends the object.
                // An index other than 0 or 1 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    changelog = input.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    description = input.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            // Closes the structure before the constructor applies "" to any element whose bit is
            // unset.
            input.endStructure(serialDescriptor);
            return new ModLanguageSet(seen, changelog, description);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the single descriptor built once in the static block.
            return descriptor;
        }
    }
}
