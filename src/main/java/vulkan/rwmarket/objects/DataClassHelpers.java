package vulkan.rwmarket.objects;

/**
 * The two small helpers that the data classes' hashCode and toString share.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    // One step of a data-class hash: adds the string's hash to the running value, then multiplies.
    public static int hashStep(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    // Appends the last value and the closing character, and returns the finished text.
    public static String appendLast(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
