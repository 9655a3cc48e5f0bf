/*
 * Holds one map listing, with its links, counts, moderators and per-language texts, and converts
 * it to and from kotlinx.serialization formats. Decoding runs through $serializer.deserialize,
 * which reads elements by index into locals and records each one in a bitmask. It then passes the
 * mask and the values to the bitmask constructor, which rejects missing required elements and
 * fills defaults for the optional ones. serialize writes the same indices and leaves out optional
 * elements that hold those defaults. So the descriptor's element list, childSerializers, both
 * switch blocks and the constructor's bit checks must all keep one index order.
 */
package vulkan.rwmarket.objects;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Map {
    /**
     * Shared holder so callers reach the serializer as Map.Companion.serializer(), which returns
     * the single $serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    /**
     * Required element at index 0, and also the seed of hashCode as id times 31.
     */
    public final int id;
    public final String name;
    public final String developer;
    public final String icon;
    public final String description;
    public final String developerLink;
    public final String downloadLink;
    /**
     * Kept as text, so decoding expects a string element at index 7, and a missing rating becomes
     * "" rather than a number.
     */
    public final String rating;
    public final int ratingCount;
    public final boolean isVisible;
    public final int views;
    public final int downloads;
    /**
     * Required list of strings at index 12; equals compares it with List equality, so both size
     * and element order count.
     */
    public final List<String> moderators;
    public final String players;
    /**
     * Nested per-language texts, encoded at index 14 through MapLanguages.$serializer, which drops
     * empty language sets on its own.
     */
    public final MapLanguages langSet;

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, the same order equals checks them: id times 31
        // seeds the chain and each String goes through DataClassHelpers.hashStep with 31 as the
        // multiplier.
        int hashThroughName = DataClassHelpers.hashStep(this.name, this.id * 31, 31);
        int hashThroughIcon = DataClassHelpers.hashStep(this.icon, DataClassHelpers.hashStep(this.developer, hashThroughName, 31), 31);
        int hashThroughDownloadLink = DataClassHelpers.hashStep(this.downloadLink, DataClassHelpers.hashStep(this.developerLink, DataClassHelpers.hashStep(this.description, hashThroughIcon, 31), 31), 31);
        // The int and boolean fields are mixed inline, each step multiplying the running value by
        // 31 and adding the field, with true counted as 1 and false as 0; moderators contributes
        // List.hashCode.
        int hashThroughPlayers = DataClassHelpers.hashStep(this.players, ((this.moderators.hashCode() + (((((((DataClassHelpers.hashStep(this.rating, hashThroughDownloadLink, 31) + this.ratingCount) * 31) + (this.isVisible ? 1 : 0)) * 31) + this.views) * 31) + this.downloads) * 31)) * 31, 31);
        // langSet's hash is added last, without a further multiply by 31.
        return this.langSet.hashCode() + hashThroughPlayers;
    }

    /**
     * Called by deserialize with the mask it built, where bit 1 << i stands for element index i in
     * the descriptor; values whose bit is clear are placeholders and are not stored.
     */
    public Map(int seen, int id, String name, String developer, String icon, String description, String developerLink, String downloadLink, String rating, int ratingCount, boolean isVisible, int views, int downloads, List moderators, String players, MapLanguages langSet) {
        // seen is a bitmask of decoded fields; id, name and views..langSet are required
        if ((31747 != (seen & 31747))) {
            // 31747 is 1+2+1024+2048+4096+8192+16384, the bits of indices 0, 1 and 10 to 14. If
            // only downloads (bit 2048) is absent, seen & 31747 is 29699, which differs, so the
            // missing-field error is raised with the descriptor to name it.
            PluginExceptionsKt.throwMissingFieldException(seen, 31747, $serializer.INSTANCE.getDescriptor());
            // Reached only if the helper returned; it ends the branch so the final fields are
            // never left unassigned.
            throw null;
        }
        // Required values are stored as decoded, since the mask check above guarantees they
        // arrived.
        this.id = id;
        this.name = name;
        // Each optional element whose bit is clear gets its default ("", 0 or false) and the
        // passed-in placeholder is ignored; for example, input without developer leaves bit 4
        // clear, so developer becomes "".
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
            this.description = "";
        } else {
            this.description = description;
        }
        if ((seen & 32) == 0) {
            this.developerLink = "";
        } else {
            this.developerLink = developerLink;
        }
        if ((seen & 64) == 0) {
            this.downloadLink = "";
        } else {
            this.downloadLink = downloadLink;
        }
        if ((seen & 128) == 0) {
            this.rating = "";
        } else {
            this.rating = rating;
        }
        if ((seen & 256) == 0) {
            this.ratingCount = 0;
        } else {
            this.ratingCount = ratingCount;
        }
        if ((seen & 512) == 0) {
            this.isVisible = false;
        } else {
            this.isVisible = isVisible;
        }
        // Indices 10 to 14 have no default branch because they are required.
        this.views = views;
        this.downloads = downloads;
        this.moderators = moderators;
        this.players = players;
        this.langSet = langSet;
    }

    @Override
    public final boolean equals(Object other) {
        // A same-reference match returns at once; otherwise the fifteen fields are compared in
        // declaration order and the first difference returns false.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof Map)) {
            return false;
        }
        Map map = (Map) other;
        if (this.id != map.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.name, map.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developer, map.developer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, map.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, map.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developerLink, map.developerLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadLink, map.downloadLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, map.rating)) {
            return false;
        }
        if (this.ratingCount != map.ratingCount) {
            return false;
        }
        if (this.isVisible != map.isVisible) {
            return false;
        }
        if (this.views != map.views) {
            return false;
        }
        if (this.downloads != map.downloads) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moderators, map.moderators)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.players, map.players)) {
            return false;
        }
        // Delegates to MapLanguages.equals, which compares the en and ru sets by description.
        if (!Intrinsics.areEqual(this.langSet, map.langSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Three labels, developer_link, download_link and rating_count, use the serial names from
        // the descriptor rather than the Java field names.
        return "Map(id=" + this.id + ", name=" + this.name + ", developer=" + this.developer + ", icon=" + this.icon + ", description=" + this.description + ", developer_link=" + this.developerLink + ", download_link=" + this.downloadLink + ", rating=" + this.rating + ", rating_count=" + this.ratingCount + ", isVisible=" + this.isVisible + ", views=" + this.views + ", downloads=" + this.downloads + ", moderators=" + this.moderators + ", players=" + this.players + ", langSet=" + this.langSet + ")";
    }

    public static final class Companion {

        public final KSerializer<Map> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<Map> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        static {
            // The instance is created first because the descriptor constructor takes it as the
            // owning serializer.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // 15 must equal the number of addElement calls below, and their order fixes the element
            // indices.
            PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("vulkan.rwmarket.objects.Map", serializer, 15);
            // The flag marks an element optional: true for indices 2 to 9, matching the defaults
            // the bitmask constructor fills, and false for the seven required ones.
            classDescriptor.addElement("id", false);
            classDescriptor.addElement("name", false);
            classDescriptor.addElement("developer", true);
            classDescriptor.addElement("icon", true);
            classDescriptor.addElement("description", true);
            // These serial names are the keys a format such as JSON reads and writes, so input
            // must use developer_link, not developerLink.
            classDescriptor.addElement("developer_link", true);
            classDescriptor.addElement("download_link", true);
            classDescriptor.addElement("rating", true);
            classDescriptor.addElement("rating_count", true);
            classDescriptor.addElement("isVisible", true);
            classDescriptor.addElement("views", false);
            classDescriptor.addElement("downloads", false);
            classDescriptor.addElement("moderators", false);
            classDescriptor.addElement("players", false);
            classDescriptor.addElement("langSet", false);
            // Assigned only after every element is added; getDescriptor hands out this one shared
            // object.
            descriptor = classDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Map value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            // Every element write below goes through this CompositeEncoder and must fall between
            // beginStructure and the endStructure call at the end.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Indices 0 and 1 are required when decoding, so they are written every time.
            output.encodeIntElement(serialDesc, 0, value.id);
            output.encodeStringElement(serialDesc, 1, value.name);
            // An optional element holding its default is skipped unless output.shouldEncodeElementDefault returns true.
            // Decoding the omitted element restores that default, so a round trip gives an equal
            // Map.
            if ((output.shouldEncodeElementDefault(serialDesc, 2))
                    || (!Intrinsics.areEqual(value.developer, ""))) {
                output.encodeStringElement(serialDesc, 2, value.developer);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 3))
                    || (!Intrinsics.areEqual(value.icon, ""))) {
                output.encodeStringElement(serialDesc, 3, value.icon);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 4))
                    || (!Intrinsics.areEqual(value.description, ""))) {
                output.encodeStringElement(serialDesc, 4, value.description);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 5))
                    || (!Intrinsics.areEqual(value.developerLink, ""))) {
                output.encodeStringElement(serialDesc, 5, value.developerLink);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 6))
                    || (!Intrinsics.areEqual(value.downloadLink, ""))) {
                output.encodeStringElement(serialDesc, 6, value.downloadLink);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 7))
                    || (!Intrinsics.areEqual(value.rating, ""))) {
                output.encodeStringElement(serialDesc, 7, value.rating);
            }
            // ratingCount is skipped when it is 0 and isVisible when it is false, the same values
            // the constructor gives when bits 256 and 512 are clear.
            if ((output.shouldEncodeElementDefault(serialDesc, 8))
                    || (value.ratingCount != 0)) {
                output.encodeIntElement(serialDesc, 8, value.ratingCount);
            }
            if ((output.shouldEncodeElementDefault(serialDesc, 9))
                    || (value.isVisible)) {
                output.encodeBooleanElement(serialDesc, 9, value.isVisible);
            }
            // Indices 10 to 14 are written unconditionally, since decoding fails without any of
            // them.
            output.encodeIntElement(serialDesc, 10, value.views);
            output.encodeIntElement(serialDesc, 11, value.downloads);
            // Same list serializer over StringSerializer.INSTANCE as in childSerializers and decode case 12.
            output.encodeSerializableElement(serialDesc, 12, new ArrayListSerializer(StringSerializer.INSTANCE), value.moderators);
            output.encodeStringElement(serialDesc, 13, value.players);
            output.encodeSerializableElement(serialDesc, 14, MapLanguages.$serializer.INSTANCE, value.langSet);
            output.endStructure(serialDesc);
        }

        /**
         * Private, so INSTANCE is the only instance.
         */
        private $serializer() {
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One serializer per element in index order. For example, position 8 (rating_count)
            // uses IntSerializer.INSTANCE like the other int fields.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE), StringSerializer.INSTANCE, MapLanguages.$serializer.INSTANCE};
        }

        @Override
        public final Map deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            composite.decodeSequentially();
            // Locals start as null, 0 or false; an element that never arrives keeps that value,
            // and the constructor then replaces it with a default or rejects it through the mask.
            Object moderatorsTemp = null;
            Object langSetTemp = null;
            String nameStr = null;
            String developerStr = null;
            String iconStr = null;
            String descStr = null;
            String devLinkStr = null;
            String dwnLinkStr = null;
            String ratingStr = null;
            String playersTemp = null;
            boolean deserializing = true;
            int seen = 0;
            int idTemp = 0;
            int ratingCountTemp = 0;
            boolean isVisibleTemp = false;
            int viewsTemp = 0;
            int downloadsTemp = 0;
            // Reads element indices until the decoder returns -1. Each case stores the value and
            // sets bit 1 << index, so the constructor can tell an absent element from one decoded
            // as "" or 0. A repeated element overwrites the earlier value, and for the two decodeSerializableElement calls
            // the earlier value is passed in.
            while (deserializing) {
                // The decoder decides the order of elements, so indices can come in any order;
                // CompositeDecoder.DECODE_DONE is -1 and ends the loop.
                int index = composite.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        deserializing = false;
                        break;
                    case 0:
                        idTemp = composite.decodeIntElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        nameStr = composite.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        developerStr = composite.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        iconStr = composite.decodeStringElement(serialDesc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        descStr = composite.decodeStringElement(serialDesc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        devLinkStr = composite.decodeStringElement(serialDesc, 5);
                        seen |= 32;
                        break;
                    case 6:
                        dwnLinkStr = composite.decodeStringElement(serialDesc, 6);
                        seen |= 64;
                        break;
                    case 7:
                        ratingStr = composite.decodeStringElement(serialDesc, 7);
                        seen |= 128;
                        break;
                    case 8:
                        ratingCountTemp = composite.decodeIntElement(serialDesc, 8);
                        seen |= 256;
                        break;
                    case 9:
                        isVisibleTemp = composite.decodeBooleanElement(serialDesc, 9);
                        seen |= 512;
                        break;
                    case 10:
                        viewsTemp = composite.decodeIntElement(serialDesc, 10);
                        seen |= 1024;
                        break;
                    case 11:
                        downloadsTemp = composite.decodeIntElement(serialDesc, 11);
                        seen |= 2048;
                        break;
                    case 12:
                        // Uses the same string-list serializer as serialize, so encoding and
                        // decoding agree on the shape of moderators.
                        moderatorsTemp = composite.decodeSerializableElement(serialDesc, 12, new ArrayListSerializer(StringSerializer.INSTANCE), moderatorsTemp);
                        seen |= 4096;
                        break;
                    case 13:
                        playersTemp = composite.decodeStringElement(serialDesc, 13);
                        seen |= 8192;
                        break;
                    case 14:
                        langSetTemp = composite.decodeSerializableElement(serialDesc, 14, MapLanguages.$serializer.INSTANCE, langSetTemp);
                        seen |= 16384;
                        break;
                    default:
                        // Any index outside 0 to 14 throws UnknownFieldException carrying that index.
                        throw new UnknownFieldException(index);
                }
            }
            // Closed before the Map is built, so a missing required element surfaces as the
            // constructor's exception after the input structure is finished.
            composite.endStructure(serialDesc);
            // The two Object locals are cast back to the types their serializers produce; the mask
            // decides which passed values the constructor keeps.
            return new Map(seen, idTemp, nameStr, developerStr, iconStr, descStr, devLinkStr, dwnLinkStr, ratingStr, ratingCountTemp, isVisibleTemp, viewsTemp, downloadsTemp, (List<String>) moderatorsTemp, playersTemp, (MapLanguages) langSetTemp);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the object built once in the static block.
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // Map has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
