/*
 * Carries the ten editable fields of a mod in an edit request and converts them to and from
 * kotlinx.serialization structures. The $serializer singleton builds one descriptor whose element
 * indices 0 to 9 are shared by childSerializers, deserialize and serialize, so the three must
 * change together. Decoding gathers elements in any order into locals, sets one mask bit per
 * element, and passes the mask to the second constructor, which throws unless all ten bits are
 * set. Encoding writes the public fields in index order.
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
 * Body of an edit-mod request: the editable fields of a Mod under Mod's serial names. The mod's id
 * goes in the request path, not here. All ten elements are required and always written.
 */
@Serializable
public final class EditMod {
    /**
     * Companion.serializer() returns the one $serializer instance, so every caller shares one
     * descriptor.
     */
    public static final Companion Companion = new Companion();
    public final String developer;
    public final String icon;
    public final String version;
    public final String lastUpdate;
    public final String[] images;
    public final ModLanguages langSet;
    public final String developerLink;
    public final String downloadLink;
    public final boolean isVisible;
    public final String minGameVersion;

    /**
     * Builds the request directly; the references are stored as passed, including the images
     * array, with no checks on any value.
     */
    public EditMod(String developer, String icon, String version, String lastUpdate, String[] images, ModLanguages langSet, String developerLink, String downloadLink, boolean isVisible, String minGameVersion) {
        this.developer = developer;
        this.icon = icon;
        this.version = version;
        this.lastUpdate = lastUpdate;
        this.images = images;
        this.langSet = langSet;
        this.developerLink = developerLink;
        this.downloadLink = downloadLink;
        this.isVisible = isVisible;
        this.minGameVersion = minGameVersion;
    }

    // Used by the serializer; bit n is set when element n was read, and all ten are required.
    public EditMod(int seen, String developer, String icon, String version, String lastUpdate, String[] images, ModLanguages langSet, String developerLink, String downloadLink, boolean isVisible, String minGameVersion) {
        // 1023 is ten one-bits, one per element. If images (bit 16) never arrived, seen is 1007,
        // 1007 & 1023 is 1007, not 1023, and the exception names the missing elements from the
        // descriptor.
        if (1023 != (seen & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1023, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException returns Kotlin's Nothing and always throws; this throw
            // only lets Java accept that the final fields are left unassigned on this path.
            throw null;
        }
        this.developer = developer;
        this.icon = icon;
        this.version = version;
        this.lastUpdate = lastUpdate;
        this.images = images;
        this.langSet = langSet;
        this.developerLink = developerLink;
        this.downloadLink = downloadLink;
        this.isVisible = isVisible;
        this.minGameVersion = minGameVersion;
    }

    public static final class $serializer implements GeneratedSerializer<EditMod> {
        /**
         * Static initialisers run in text order, so INSTANCE exists before the static block passes
         * it to the descriptor.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The order of these calls fixes the element indices used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.EditMod", INSTANCE, 10);
            // The false argument marks each element as not optional, which matches the 1023 mask;
            // keys such as last_update, developer_link and min_game_version are the names on the
            // wire, not the Java field names.
            pluginGeneratedSerialDescriptor.addElement("developer", false);
            pluginGeneratedSerialDescriptor.addElement("icon", false);
            pluginGeneratedSerialDescriptor.addElement("version", false);
            pluginGeneratedSerialDescriptor.addElement("last_update", false);
            pluginGeneratedSerialDescriptor.addElement("images", false);
            pluginGeneratedSerialDescriptor.addElement("langSet", false);
            pluginGeneratedSerialDescriptor.addElement("developer_link", false);
            pluginGeneratedSerialDescriptor.addElement("download_link", false);
            pluginGeneratedSerialDescriptor.addElement("isVisible", false);
            pluginGeneratedSerialDescriptor.addElement("min_game_version", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<String> stringSerializer = StringSerializer.INSTANCE;
            // One serializer per element index, in descriptor order; the array serializer gets
            // String's class so decoding builds a String[] that the cast in deserialize accepts.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), stringSerializer), ModLanguages.$serializer.INSTANCE, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // EditMod has no type parameters, so the list is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public EditMod deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The result is not used: elements are always read through the loop below, in whatever
            // order the decoder reports them.
            input.decodeSequentially();
            String developer = null;
            String icon = null;
            String version = null;
            String lastUpdate = null;
            // images and langSet are held as Object and cast once at the end; if the element
            // appears again, the value read so far is passed back as the previous value.
            Object images = null;
            Object langSet = null;
            String developerLink = null;
            String downloadLink = null;
            // isVisible starts false, but an absent isVisible still fails the mask check, so this
            // default never reaches an EditMod.
            boolean isVisible = false;
            String minGameVersion = null;
            // Each element sets bit 1 << index; because bits are ORed, a repeated key sets no new
            // bit and its later value replaces the earlier one.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        developer = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        icon = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        version = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        lastUpdate = input.decodeStringElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        images = input.decodeSerializableElement(serialDescriptor, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), images);
                        seen |= 16;
                        break;
                    case 5:
                        langSet = input.decodeSerializableElement(serialDescriptor, 5, ModLanguages.$serializer.INSTANCE, langSet);
                        seen |= 32;
                        break;
                    case 6:
                        developerLink = input.decodeStringElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        downloadLink = input.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        isVisible = input.decodeBooleanElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        minGameVersion = input.decodeStringElement(serialDescriptor, 9);
                        seen |= 512;
                        break;
                    default:
                        // Any index outside 0 to 9 ends decoding with UnknownFieldException
                        // carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // The mask constructor throws before setting any field if an element was absent.
            return new EditMod(seen, developer, icon, version, lastUpdate, (String[]) images, (ModLanguages) langSet, developerLink, downloadLink, isVisible, minGameVersion);
        }

        @Override
        public void serialize(Encoder encoder, EditMod value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // The indices here must match the descriptor's; swapping two would write a value under
            // the other element's name.
            output.encodeStringElement(serialDescriptor, 0, value.developer);
            output.encodeStringElement(serialDescriptor, 1, value.icon);
            output.encodeStringElement(serialDescriptor, 2, value.version);
            output.encodeStringElement(serialDescriptor, 3, value.lastUpdate);
            // A new array serializer is built per call, as in deserialize, and writes images as a
            // list of strings.
            output.encodeSerializableElement(serialDescriptor, 4, new ReferenceArraySerializer<>(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), value.images);
            output.encodeSerializableElement(serialDescriptor, 5, ModLanguages.$serializer.INSTANCE, value.langSet);
            output.encodeStringElement(serialDescriptor, 6, value.developerLink);
            output.encodeStringElement(serialDescriptor, 7, value.downloadLink);
            output.encodeBooleanElement(serialDescriptor, 8, value.isVisible);
            output.encodeStringElement(serialDescriptor, 9, value.minGameVersion);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<EditMod> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
