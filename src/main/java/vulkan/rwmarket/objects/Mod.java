/*
 * Holds one mod record of twenty properties and converts it to and from kotlinx.serialization
 * formats. $serializer.deserialize reads elements by index into locals and records each one it
 * finds as a bit in an int mask. It hands both to the mask-taking constructor, which fills
 * defaults for absent optional properties and throws when a required one is missing. serialize
 * always writes the seven required properties, and writes an optional one only when the encoder
 * asks for defaults or the value differs from the constructor's default. The descriptor's element
 * order fixes each property's index and bit, so the descriptor, both serializer methods, the
 * constructor and childSerializers must change together.
 */
package vulkan.rwmarket.objects;

import java.util.Arrays;
import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Mod {
    /**
     * Singleton through which callers obtain the Mod serializer.
     */
    public static final Companion Companion = new Companion();
    /**
     * Serialized under the name "id" at index 0 and required; mask bit 1.
     */
    public final int modId;
    public final String name;
    public final String developer;
    public final String icon;
    public final String version;
    public final String lastUpdate;
    /**
     * Falls back to a new empty array when absent from input; hashCode hashes it by content
     * through Arrays.hashCode.
     */
    public final String[] images;
    public final String changelog;
    public final String description;
    public final String developerLink;
    public final String downloadLink;
    public final int workshopItemId;
    public final String rating;
    public final int ratingCount;
    public final boolean isVisible;
    public final int views;
    public final int downloads;
    /**
     * Required element at index 17, decoded through ArrayListSerializer of strings.
     */
    public final List<String> moderators;
    public final String minGameVersion;
    /**
     * Required element at index 19, encoded and decoded by ModLanguages.$serializer.
     */
    public final ModLanguages langSet;

    @Override
    public final int hashCode() {
        // Seeds the fold with modId * 31, then passes each object field to
        // DataClassHelpers.hashStep with multiplier 31, in declaration order. Int overflow just
        // wraps. Every field compared in equals is folded in here, so equal objects keep equal
        // hashes.
        int result = DataClassHelpers.hashStep(this.name, this.modId * 31, 31);
        result = DataClassHelpers.hashStep(this.developer, result, 31);
        result = DataClassHelpers.hashStep(this.icon, result, 31);
        result = DataClassHelpers.hashStep(this.version, result, 31);
        // images is hashed by content, so two arrays holding the same strings contribute the same
        // value.
        result = (DataClassHelpers.hashStep(this.lastUpdate, result, 31) + Arrays.hashCode(this.images)) * 31;
        result = DataClassHelpers.hashStep(this.changelog, result, 31);
        result = DataClassHelpers.hashStep(this.description, result, 31);
        result = DataClassHelpers.hashStep(this.developerLink, result, 31);
        result = (DataClassHelpers.hashStep(this.downloadLink, result, 31) + this.workshopItemId) * 31;
        result = (DataClassHelpers.hashStep(this.rating, result, 31) + this.ratingCount) * 31;
        // isVisible adds 1 or 0, and views and downloads are added as plain ints: with running
        // value r, isVisible true, views 5 and downloads 2 this gives (((r + 1) * 31 + 5) * 31 +
        // 2) * 31.
        result = (((result + (this.isVisible ? 1 : 0)) * 31 + this.views) * 31 + this.downloads) * 31;
        result = (this.moderators.hashCode() + result) * 31;
        // langSet's hash is added last, with no trailing multiply.
        return this.langSet.hashCode() + DataClassHelpers.hashStep(this.minGameVersion, result, 31);
    }

    // Each bit of seen marks a property that was present in the serialized input.
    public Mod(int seen, int id, String name, String developer, String icon, String version, String lastUpdate, String[] images, String changelog, String description, String developerLink, String downloadLink, int workshopItemId, String rating, int ratingCount, boolean isVisible, int views, int downloads, List moderators, String minGameVersion, ModLanguages langSet) {
        // 1015811 is 1 + 2 + 32768 + 65536 + 131072 + 262144 + 524288, that is bits 0, 1 and 15 to
        // 19. These are the indices of id, name, views, downloads, moderators, min_game_version
        // and langSet, the elements the descriptor marks as not optional. Input holding only those
        // seven keys gives seen = 1015811 and passes, and every optional field below takes its
        // default. If name is missing, bit 2 is clear and construction stops here.
        if (1015811 != (seen & 1015811)) {
            // The descriptor lets the exception name the required elements whose bits are absent
            // from seen.
            PluginExceptionsKt.throwMissingFieldException(seen, 1015811, $serializer.INSTANCE.getDescriptor());
            // Ends this path for Java's definite-assignment rules, so the final fields need no
            // values when the check fails.
            throw null;
        }
        // id and name need no fallback because the mask check already proved that both were read.
        this.modId = id;
        this.name = name;
        // Each optional property tests its own bit, 1 << index; bit 4 is index 2. A missing string
        // becomes "", the same value serialize compares against when it decides to skip the
        // element, so an omitted default reads back unchanged.
        if ((seen & 4) == 0) {
            this.developer = "";
        } else {
            this.developer = developer;
        }
        if ((seen & 8) == 0) {
            this.icon = "";
        } else {
            this.icon = icon;
        }
        if ((seen & 16) == 0) {
            this.version = "";
        } else {
            this.version = version;
        }
        if ((seen & 32) == 0) {
            this.lastUpdate = "";
        } else {
            this.lastUpdate = lastUpdate;
        }
        if ((seen & 64) == 0) {
            // A fresh empty array per instance, matching the empty-array comparison in serialize.
            this.images = new String[0];
        } else {
            this.images = images;
        }
        if ((seen & 128) == 0) {
            this.changelog = "";
        } else {
            this.changelog = changelog;
        }
        if ((seen & 256) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
        if ((seen & 512) == 0) {
            this.developerLink = "";
        } else {
            this.developerLink = developerLink;
        }
        if ((seen & 1024) == 0) {
            this.downloadLink = "";
        } else {
            this.downloadLink = downloadLink;
        }
        if ((seen & 2048) == 0) {
            // Missing int optionals become 0 and the missing boolean becomes false, the values
            // serialize treats as defaults.
            this.workshopItemId = 0;
        } else {
            this.workshopItemId = workshopItemId;
        }
        if ((seen & 4096) == 0) {
            this.rating = "";
        } else {
            this.rating = rating;
        }
        if ((seen & 8192) == 0) {
            this.ratingCount = 0;
        } else {
            this.ratingCount = ratingCount;
        }
        if ((seen & 16384) == 0) {
            this.isVisible = false;
        } else {
            this.isVisible = isVisible;
        }
        // Bits 15 to 19 were proven set by the mask check, so views through langSet are copied
        // without any fallback; moderators arrives as a raw List cast in deserialize.
        this.views = views;
        this.downloads = downloads;
        this.moderators = moderators;
        this.minGameVersion = minGameVersion;
        this.langSet = langSet;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares all twenty fields in declaration order and returns false at the first
        // difference. Primitives use !=, and references go through Intrinsics.areEqual, which
        // counts two nulls as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Mod)) {
            return false;
        }
        Mod mod = (Mod) other;
        if (this.modId != mod.modId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, mod.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developer, mod.developer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, mod.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, mod.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, mod.lastUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, mod.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.changelog, mod.changelog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, mod.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developerLink, mod.developerLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadLink, mod.downloadLink)) {
            return false;
        }
        if (this.workshopItemId != mod.workshopItemId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, mod.rating)) {
            return false;
        }
        if (this.ratingCount != mod.ratingCount) {
            return false;
        }
        if (this.isVisible != mod.isVisible) {
            return false;
        }
        if (this.views != mod.views) {
            return false;
        }
        if (this.downloads != mod.downloads) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moderators, mod.moderators)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minGameVersion, mod.minGameVersion)) {
            return false;
        }
        return Intrinsics.areEqual(this.langSet, mod.langSet);
    }

    @Override
    public final String toString() {
        // Labels use the serial names such as id, last_update and rating_count rather than the
        // Java field names; images is printed element by element through Arrays.toString.
        return "Mod(id=" + this.modId + ", name=" + this.name + ", developer=" + this.developer + ", icon=" + this.icon + ", version=" + this.version + ", last_update=" + this.lastUpdate + ", images=" + Arrays.toString(this.images) + ", changelog=" + this.changelog + ", description=" + this.description + ", developer_link=" + this.developerLink + ", download_link=" + this.downloadLink + ", workshopItemId=" + this.workshopItemId + ", rating=" + this.rating + ", rating_count=" + this.ratingCount + ", isVisible=" + this.isVisible + ", views=" + this.views + ", downloads=" + this.downloads + ", moderators=" + this.moderators + ", min_game_version=" + this.minGameVersion + ", langSet=" + this.langSet + ')';
    }

    public static final class Companion {
        public final KSerializer<Mod> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton that formats call to encode and decode Mod; its private constructor
     * keeps INSTANCE the only instance.
     */
    public static final class $serializer implements GeneratedSerializer<Mod> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // INSTANCE is assigned before this block because static initializers run in textual
            // order, so the descriptor can refer to it. The order of the addElement calls sets
            // indices 0 to 19, and true marks an element that may be absent from input. Reordering
            // or inserting an element shifts every index and bit used elsewhere in this class.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.Mod", INSTANCE, 20);
            generated.addElement("id", false);
            generated.addElement("name", false);
            generated.addElement("developer", true);
            generated.addElement("icon", true);
            generated.addElement("version", true);
            generated.addElement("last_update", true);
            generated.addElement("images", true);
            generated.addElement("changelog", true);
            generated.addElement("description", true);
            generated.addElement("developer_link", true);
            generated.addElement("download_link", true);
            generated.addElement("workshopItemId", true);
            generated.addElement("rating", true);
            generated.addElement("rating_count", true);
            generated.addElement("isVisible", true);
            generated.addElement("views", false);
            generated.addElement("downloads", false);
            generated.addElement("moderators", false);
            generated.addElement("min_game_version", false);
            generated.addElement("langSet", false);
            descriptor = generated;
        }

        @Override
        public final void serialize(Encoder encoder, Mod mod) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(mod, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            // All element writes and the closing endStructure go through this composite encoder.
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // id and name are required, so they are written with no default test.
            output.encodeIntElement(serialDescriptor, 0, mod.modId);
            output.encodeStringElement(serialDescriptor, 1, mod.name);
            // Optional properties are written only when output.shouldEncodeElementDefault returns true or the value
            // differs from its constructor default. A default value can therefore be absent from
            // the output.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(mod.developer, "")) {
                output.encodeStringElement(serialDescriptor, 2, mod.developer);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(mod.icon, "")) {
                output.encodeStringElement(serialDescriptor, 3, mod.icon);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(mod.version, "")) {
                output.encodeStringElement(serialDescriptor, 4, mod.version);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(mod.lastUpdate, "")) {
                output.encodeStringElement(serialDescriptor, 5, mod.lastUpdate);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(mod.images, new String[0])) {
                output.encodeSerializableElement(serialDescriptor, 6, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), mod.images);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 7) || !Intrinsics.areEqual(mod.changelog, "")) {
                output.encodeStringElement(serialDescriptor, 7, mod.changelog);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || !Intrinsics.areEqual(mod.description, "")) {
                output.encodeStringElement(serialDescriptor, 8, mod.description);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(mod.developerLink, "")) {
                output.encodeStringElement(serialDescriptor, 9, mod.developerLink);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(mod.downloadLink, "")) {
                output.encodeStringElement(serialDescriptor, 10, mod.downloadLink);
            }
            // For ints the default is 0, so a workshopItemId of 0 is left out unless the encoder
            // requests defaults.
            if (output.shouldEncodeElementDefault(serialDescriptor, 11) || mod.workshopItemId != 0) {
                output.encodeIntElement(serialDescriptor, 11, mod.workshopItemId);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 12) || !Intrinsics.areEqual(mod.rating, "")) {
                output.encodeStringElement(serialDescriptor, 12, mod.rating);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 13) || mod.ratingCount != 0) {
                output.encodeIntElement(serialDescriptor, 13, mod.ratingCount);
            }
            // isVisible is written only when it is true or when defaults are requested.
            if (output.shouldEncodeElementDefault(serialDescriptor, 14) || mod.isVisible) {
                output.encodeBooleanElement(serialDescriptor, 14, mod.isVisible);
            }
            // The five trailing required elements are always written, in index order 15 to 19.
            output.encodeIntElement(serialDescriptor, 15, mod.views);
            output.encodeIntElement(serialDescriptor, 16, mod.downloads);
            output.encodeSerializableElement(serialDescriptor, 17, new ArrayListSerializer(StringSerializer.INSTANCE), mod.moderators);
            output.encodeStringElement(serialDescriptor, 18, mod.minGameVersion);
            output.encodeSerializableElement(serialDescriptor, 19, ModLanguages.$serializer.INSTANCE, mod.langSet);
            // Ends the structure opened by beginStructure and must follow the last element write.
            output.endStructure(serialDescriptor);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // Mod has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One serializer per serial index, in descriptor order. Index 14 uses BooleanSerializer.INSTANCE for the
            // boolean, and index 17 uses ArrayListSerializer for the moderator list.
            return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), stringSerializer), stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, stringSerializer, intSerializer, BooleanSerializer.INSTANCE, intSerializer, intSerializer, new ArrayListSerializer(stringSerializer), stringSerializer, ModLanguages.$serializer.INSTANCE};
        }

        @Override
        public final Mod deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            // Every element read and the closing endStructure go through this composite decoder.
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            // Locals start at null, zero or false. The constructor discards the placeholder of any
            // optional element whose bit stays unset, and it throws if a required one was never
            // read.
            Object moderators = null;
            Object langSet = null;
            Object images = null;
            String developer = null;
            String name = null;
            String icon = null;
            String version = null;
            String lastUpdate = null;
            String changelog = null;
            String description = null;
            String developerLink = null;
            String downloadLink = null;
            String rating = null;
            String minGameVersion = null;
            boolean reading = true;
            // Collects bit 1 << index for each element read; for example, reading id, name and
            // views gives 1 + 2 + 32768 = 32771.
            int seen = 0;
            int id = 0;
            int workshopItemId = 0;
            int ratingCount = 0;
            boolean isVisible = false;
            int views = 0;
            int downloads = 0;
            // Runs until decodeElementIndex returns DECODE_DONE. Elements may arrive in any order,
            // and a repeated key overwrites the earlier value while its bit stays set.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        developer = input.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        icon = input.decodeStringElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        version = input.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        lastUpdate = input.decodeStringElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        // The value read so far is passed back as the previous value, so a
                        // repeated images key gives the decoder what was already decoded.
                        images = input.decodeSerializableElement(serialDescriptor, 6, new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE), images);
                        seen |= 64;
                        break;
                    case 7:
                        changelog = input.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        description = input.decodeStringElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        developerLink = input.decodeStringElement(serialDescriptor, 9);
                        seen |= 512;
                        break;
                    case 10:
                        downloadLink = input.decodeStringElement(serialDescriptor, 10);
                        seen |= 1024;
                        break;
                    case 11:
                        workshopItemId = input.decodeIntElement(serialDescriptor, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        rating = input.decodeStringElement(serialDescriptor, 12);
                        seen |= 4096;
                        break;
                    case 13:
                        ratingCount = input.decodeIntElement(serialDescriptor, 13);
                        seen |= 8192;
                        break;
                    case 14:
                        isVisible = input.decodeBooleanElement(serialDescriptor, 14);
                        seen |= 16384;
                        break;
                    case 15:
                        views = input.decodeIntElement(serialDescriptor, 15);
                        seen |= 32768;
                        break;
                    case 16:
                        downloads = input.decodeIntElement(serialDescriptor, 16);
                        seen |= 65536;
                        break;
                    case 17:
                        moderators = input.decodeSerializableElement(serialDescriptor, 17, new ArrayListSerializer(StringSerializer.INSTANCE), moderators);
                        seen |= 131072;
                        break;
                    case 18:
                        minGameVersion = input.decodeStringElement(serialDescriptor, 18);
                        seen |= 262144;
                        break;
                    case 19:
                        langSet = input.decodeSerializableElement(serialDescriptor, 19, ModLanguages.$serializer.INSTANCE, langSet);
                        seen |= 524288;
                        break;
                    default:
                        // Any index outside 0 to 19 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure before construction; validation of required bits happens
            // afterwards, in the constructor.
            input.endStructure(serialDescriptor);
            // Casts the Object-typed locals back to their field types; a null left in images is
            // replaced by the constructor's default when bit 64 is clear.
            return new Mod(seen, id, name, developer, icon, version, lastUpdate, (String[]) images, changelog, description, developerLink, downloadLink, workshopItemId, rating, ratingCount, isVisible, views, downloads, (List) moderators, minGameVersion, (ModLanguages) langSet);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the single descriptor built once in the static block.
            return descriptor;
        }
    }
}
