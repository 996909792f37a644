package app.res;

/**
 * Resource IDs, each named after its value.
 */
@SuppressWarnings("unused")
final public class IntResourceIds {
    /**
     * Each name carries its value; 0x7f0e0004 is 2131623940 in decimal.
     */
    public static final int ID_7F0E0004 = 0x7f0e0004;
    public static final int ID_7F0E00F5 = 0x7f0e00f5;

    public static final int ID_7F0E0101 = 0x7f0e0101;

    public static final int ID_7F0E0102 = 0x7f0e0102;
}
