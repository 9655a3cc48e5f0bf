package vulkan.rwmarket.objects;

import a6.a_2;

import e8.g_2;
import e8.j_2;

import g8.b_2;

import h8.a0_2;
import h8.z0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import q7.h_2;

/**
 * Per-language descriptions of a map, under the keys en and ru. Both are optional, though Map
 * requires this object itself.
 */
@g_2
public final class MapLanguages {
    public static final Companion Companion = new Companion();
    public final MapLanguageSet en;
    public final MapLanguageSet ru;

    /**
     * Each side gets its own fresh MapLanguageSet(0), so en and ru are separate instances here.
     */
    public MapLanguages() {
        this(new MapLanguageSet(0), new MapLanguageSet(0));
    }

    public MapLanguages(int seen, MapLanguageSet en, MapLanguageSet ru) {
        // No element is required, so the mask 0 makes this test always false.
        if ((seen & 0) != 0) {
            a_2.R(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A missing en or ru is replaced by a new MapLanguageSet(0), so an object decoded without
        // either key still has both fields set.
        if ((seen & 1) == 0) {
            this.en = new MapLanguageSet(0);
        } else {
            this.en = en;
        }
        if ((seen & 2) == 0) {
            this.ru = new MapLanguageSet(0);
        } else {
            this.ru = ru;
        }
    }

    public MapLanguages(MapLanguageSet en, MapLanguageSet ru) {
        h_2.e(en, "en");
        h_2.e(ru, "ru");
        this.en = en;
        this.ru = ru;
    }

    /**
     * Compares en, then ru. hashCode folds them the same way, as en * 31 + ru.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapLanguages)) {
            return false;
        }
        MapLanguages mapLanguages = (MapLanguages) other;
        if (!h_2.a(this.en, mapLanguages.en)) {
            return false;
        }
        if (!h_2.a(this.ru, mapLanguages.ru)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.ru.hashCode() + (this.en.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MapLanguages(en=" + this.en + ", ru=" + this.ru + ")";
    }

    public static final class Companion {

        public final KSerializer<MapLanguages> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements a0_2<MapLanguages> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Index 0 is en and index 1 is ru. Both are flagged optional to match the defaults in
            // the mask constructor.
            z0_2 $serializer$descriptor = new z0_2("vulkan.rwmarket.objects.MapLanguages", $serializer, 2);
            $serializer$descriptor.l("en", true);
            $serializer$descriptor.l("ru", true);
            descriptor = $serializer$descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, MapLanguages value) {
            h_2.e(encoder, "encoder");
            h_2.e(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            b_2 output = encoder.a_6(serialDesc);
            Companion companion = MapLanguages.Companion;
            h_2.e(output, "output");
            h_2.e(serialDesc, "serialDesc");
            // A missing en or ru decodes back to MapLanguageSet(0), the value compared against
            // here.
            if ((output.s0(serialDesc))
                    || (!h_2.a(value.en, new MapLanguageSet(0)))) {
                output.l0(serialDesc, 0, MapLanguageSet.$serializer.INSTANCE, value.en);
            }
            if ((output.s0(serialDesc))
                    || (!h_2.a(value.ru, new MapLanguageSet(0)))) {
                output.l0(serialDesc, 1, MapLanguageSet.$serializer.INSTANCE, value.ru);
            }
            output.b(serialDesc);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{MapLanguageSet.$serializer.INSTANCE, MapLanguageSet.$serializer.INSTANCE};
        }

        @Override
        public final MapLanguages deserialize(Decoder decoder) {
            h_2.e(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            g8.a_2 composite = decoder.a(serialDesc);
            composite.B();
            Object enTemp = null;
            Object ruTemp = null;
            boolean deserializing = true;
            int index = 0;
            // Reads indices until -1. Bit 1 marks en and bit 2 marks ru, and the constructor uses
            // them to fill defaults. On a repeated key the previous value is passed to P.
            while (deserializing) {
                int i = composite.z(serialDesc);
                switch (i) {
                    case -1:
                        deserializing = false;
                        break;
                    case 0:
                        enTemp = composite.P(serialDesc, 0, MapLanguageSet.$serializer.INSTANCE, enTemp);
                        index |= 1;
                        break;
                    case 1:
                        ruTemp = composite.P(serialDesc, 1, MapLanguageSet.$serializer.INSTANCE, ruTemp);
                        index |= 2;
                        break;
                    default:
                        throw new j_2(i);
                }
            }
            composite.b(serialDesc);
            // A missing side leaves its temp null, and the constructor replaces it before it
            // reaches a field.
            return new MapLanguages(index, (MapLanguageSet) enTemp, (MapLanguageSet) ruTemp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return r2.a_2.z;
        }
    }
}
