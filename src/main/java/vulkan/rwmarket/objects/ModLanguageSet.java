package vulkan.rwmarket.objects;

import a6.a_2;

import a8.o_2;

import e8.g_2;
import e8.j_2;

import g8.b_2;

import h8.a0_2;
import h8.k1_2;
import h8.z0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import q7.h_2;

@g_2
public final class ModLanguageSet {
    public static final Companion Companion = new Companion();
    public final String changelog;
    public final String description;

    @Override
    public final String toString() {
        return o_2.d(new StringBuilder("ModLanguageSet(changelog=").append(this.changelog).append(", description="), this.description, ')');
    }

    public ModLanguageSet() {
        this(0);
    }

    /**
     * The int argument is not read, and both fields start as empty strings, the same defaults the
     * serializer omits.
     */
    public ModLanguageSet(int i) {
        this("", "");
    }

    /**
     * No property is required, so the mask check accepts any combination of presence bits,
     * including none. Bit 0 is changelog and bit 1 is description. A missing one becomes an empty
     * string.
     */
    public ModLanguageSet(int i, String changelog, String description) {
        if ((i & 0) != 0) {
            a_2.R(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        if ((i & 1) == 0) {
            this.changelog = "";
        } else {
            this.changelog = changelog;
        }
        if ((i & 2) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    /**
     * Both arguments are checked through h_2.e before assignment, so a direct construction never
     * stores null.
     */
    public ModLanguageSet(String changelog, String description) {
        h_2.e(changelog, "changelog");
        h_2.e(description, "description");
        this.changelog = changelog;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModLanguageSet)) {
            return false;
        }
        ModLanguageSet modLanguageSet = (ModLanguageSet) obj;
        return h_2.a(this.changelog, modLanguageSet.changelog) && h_2.a(this.description, modLanguageSet.description);
    }

    @Override
    public final int hashCode() {
        // Must stay consistent with equals, which compares exactly these two fields. For changelog
        // "a" (97) and description "b" (98), the result is 97 * 31 + 98 = 3105.
        return this.description.hashCode() + (this.changelog.hashCode() * 31);
    }

    public static final class Companion {
        public final KSerializer<ModLanguageSet> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements a0_2<ModLanguageSet> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // Registration order fixes changelog at index 0 and description at index 1. serialize,
            // deserialize and the constructor bits depend on these positions.
            z0_2 generated = new z0_2("vulkan.rwmarket.objects.ModLanguageSet", INSTANCE, 2);
            generated.l("changelog", true);
            generated.l("description", true);
            descriptor = generated;
        }

        @Override
        public final void serialize(Encoder encoder, ModLanguageSet modLanguageSet) {
            h_2.e(encoder, "encoder");
            h_2.e(modLanguageSet, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            b_2 output = encoder.a_6(serialDescriptor);
            Companion companion = ModLanguageSet.Companion;
            h_2.e(output, "output");
            h_2.e(serialDescriptor, "serialDesc");
            // A property is written only when output.s0 returns true or its value is not the
            // empty-string default. An instance with both fields at default can produce an empty
            // object.
            if (output.s0(serialDescriptor) || !h_2.a(modLanguageSet.changelog, "")) {
                output.v0(serialDescriptor, 0, modLanguageSet.changelog);
            }
            if (output.s0(serialDescriptor) || !h_2.a(modLanguageSet.description, "")) {
                output.v0(serialDescriptor, 1, modLanguageSet.description);
            }
            output.b(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            k1_2 stringSerializer = k1_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final ModLanguageSet deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            g8.a_2 input = decoder.a(serialDescriptor);
            input.B();
            String changelog = null;
            String description = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                // Either property may be missing or come in any order; index -1 ends the object.
                // An index other than 0 or 1 throws j_2.
                int index = input.z(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    changelog = input.p(serialDescriptor, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new j_2(index);
                    }
                    description = input.p(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            input.b(serialDescriptor);
            // The seen mask lets the constructor replace a null for an absent property with an
            // empty string.
            return new ModLanguageSet(seen, changelog, description);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
