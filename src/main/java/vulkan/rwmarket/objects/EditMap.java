/*
 * Holds the editable fields of a map and converts them with kotlinx.serialization. App code builds
 * it through the eight-argument constructor; $serializer.serialize then writes the eight elements
 * in descriptor order, with developerLink and downloadLink under the keys developer_link and
 * download_link. Decoding reverses this: deserialize reads elements in whatever order the decoder
 * reports, sets one bit per element in a mask, and the nine-argument constructor rejects the
 * result unless all eight bits are set. Nested values go to their own serializers: images to a
 * string-array serializer and langSet to MapLanguages.$serializer.
 */
package vulkan.rwmarket.objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Body of an edit-map request: the editable fields of a Map under Map's serial names. The map's id
 * goes in the request path, not here. All eight elements are required and always written.
 */
@Serializable
public final class EditMap {
    public static final Companion Companion = new Companion();
    public final String icon;
    public final String developer;
    public final String developerLink;
    public final String downloadLink;
    /**
     * Encoded as a list of strings at index 4; the constructors store the array reference as
     * passed.
     */
    public final String[] images;
    /**
     * Per-language text, encoded as a nested structure at index 5 by the MapLanguages serializer.
     */
    public final MapLanguages langSet;
    /**
     * A primitive boolean, so an absent element would otherwise decode to false; the mask check
     * turns that silent default into an error.
     */
    public final boolean isVisible;
    public final String players;

    /**
     * Used by app code to build a request body; unlike the constructor below, it checks nothing
     * and takes every field as passed.
     */
    public EditMap(String icon, String developer, String developerLink, String downloadLink, String[] images, MapLanguages langSet, boolean isVisible, String players) {
        this.icon = icon;
        this.developer = developer;
        this.developerLink = developerLink;
        this.downloadLink = downloadLink;
        this.images = images;
        this.langSet = langSet;
        this.isVisible = isVisible;
        this.players = players;
    }

    // Used by the serializer; bit n is set when element n was read, and all eight are required.
    public EditMap(int seen, String icon, String developer, String developerLink, String downloadLink, String[] images, MapLanguages langSet, boolean isVisible, String players) {
        // 255 has the low eight bits set, one per element. For example, a payload without players
        // sets bits 0 to 6, giving seen = 127; 127 & 255 = 127, not 255, so decoding fails and
        // names players.
        if (255 != (seen & 255)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 255, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.icon = icon;
        this.developer = developer;
        this.developerLink = developerLink;
        this.downloadLink = downloadLink;
        this.images = images;
        this.langSet = langSet;
        this.isVisible = isVisible;
        this.players = players;
    }

    /**
     * Singleton serializer: INSTANCE is created before the static block runs, so the descriptor
     * built there can refer to it.
     */
    public static final class $serializer implements GeneratedSerializer<EditMap> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The order of these calls fixes the element indices used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.EditMap", INSTANCE, 8);
            pluginGeneratedSerialDescriptor.addElement("icon", false);
            pluginGeneratedSerialDescriptor.addElement("developer", false);
            // Here and at index 3 the serial names differ from the field names, so the encoded
            // keys are developer_link and download_link.
            pluginGeneratedSerialDescriptor.addElement("developer_link", false);
            pluginGeneratedSerialDescriptor.addElement("download_link", false);
            pluginGeneratedSerialDescriptor.addElement("images", false);
            pluginGeneratedSerialDescriptor.addElement("langSet", false);
            pluginGeneratedSerialDescriptor.addElement("isVisible", false);
            pluginGeneratedSerialDescriptor.addElement("players", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<String> stringSerializer = StringSerializer.INSTANCE;
            // Must list one serializer per element in index order. Index 4 wraps the shared string
            // serializer in an array serializer, and index 6 is BooleanSerializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), stringSerializer), MapLanguages.$serializer.INSTANCE, BooleanSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public EditMap deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            String icon = null;
            String developer = null;
            String developerLink = null;
            String downloadLink = null;
            Object images = null;
            Object langSet = null;
            // These values stay null or false only when their element is absent from the input,
            // and the mask check then rejects that input.
            boolean isVisible = false;
            String players = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // Each case below maps a descriptor index to its decode call and to the bit 1 <<
                // index; for example, index 3 sets 8 and index 7 sets 128.
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        icon = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        developer = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        developerLink = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        downloadLink = input.decodeStringElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        // The String class lets the array serializer build a String[], which the
                        // cast in the return statement relies on.
                        images = input.decodeSerializableElement(serialDescriptor, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), images);
                        seen |= 16;
                        break;
                    case 5:
                        // Reads the nested language structure; if the element repeats, the earlier
                        // langSet is passed in as the previous value.
                        langSet = input.decodeSerializableElement(serialDescriptor, 5, MapLanguages.$serializer.INSTANCE, langSet);
                        seen |= 32;
                        break;
                    case 6:
                        isVisible = input.decodeBooleanElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        players = input.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    default:
                        // Indices outside 0 to 7 stop decoding with an exception rather than being
                        // skipped.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The casts restore the element types of the two values held as Object during the
            // loop, and the constructor then applies the mask check.
            return new EditMap(seen, icon, developer, developerLink, downloadLink, (String[]) images, (MapLanguages) langSet, isVisible, players);
        }

        @Override
        public void serialize(Encoder encoder, EditMap value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            // The write order matches the descriptor, so element n goes out under the name of the
            // nth addElement call.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, value.icon);
            output.encodeStringElement(serialDescriptor, 1, value.developer);
            output.encodeStringElement(serialDescriptor, 2, value.developerLink);
            output.encodeStringElement(serialDescriptor, 3, value.downloadLink);
            output.encodeSerializableElement(serialDescriptor, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), value.images);
            output.encodeSerializableElement(serialDescriptor, 5, MapLanguages.$serializer.INSTANCE, value.langSet);
            output.encodeBooleanElement(serialDescriptor, 6, value.isVisible);
            output.encodeStringElement(serialDescriptor, 7, value.players);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the singleton, so every caller shares one descriptor.
         */
        public final KSerializer<EditMap> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
