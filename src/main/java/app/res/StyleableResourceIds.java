/*
 * Holds fixed tables of integer attribute IDs, plus the positions used to read single entries out
 * of them; there are no methods and no state beyond these constants. Each int[] lists its IDs in
 * ascending order, with the smaller values first. The INDEX constants after an array give offsets
 * into that array only, so a reader must pair an array with its own constants. Positions are
 * defined for only some offsets, so an offset without one has to be written out or added here. The
 * same ID can sit in several arrays at different offsets, which is why every offset is tied to its
 * array's name.
 */
package app.res;

/**
 * Styleable attribute arrays and the positions of attributes inside them.
 * Each array is named after its first attribute ID and its length; each position
 * constant is named after its array and the index it holds.
 */
public final class StyleableResourceIds {
    /**
     * Twenty-nine IDs, so valid offsets run 0 to 28. The constants below cover only some of them;
     * there is none for 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 or 24. The order fixes every offset, so
     * inserting or removing an ID here shifts each later position, and the constants beneath must
     * be renumbered to match.
     */
    public static final int[] ATTRS_7F030036_29 = new int[]{
            2130903094, 2130903095, 2130903096, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143,
            2130903144, 2130903147, 2130903152, 2130903153, 2130903172, 2130903190, 2130903191, 2130903192,
            2130903193, 2130903194, 2130903201, 2130903204, 2130903231, 2130903239, 2130903251, 2130903254,
            2130903255, 2130903285, 2130903288, 2130903316, 2130903325
    };
    /**
     * Offset 0 holds the first and smallest ID of this array.
     */
    public static final int ATTRS_7F030036_29_INDEX_0 = 0;
    public static final int ATTRS_7F030036_29_INDEX_1 = 1;
    public static final int ATTRS_7F030036_29_INDEX_2 = 2;
    public static final int ATTRS_7F030036_29_INDEX_3 = 3;
    public static final int ATTRS_7F030036_29_INDEX_7 = 7;
    public static final int ATTRS_7F030036_29_INDEX_9 = 9;
    public static final int ATTRS_7F030036_29_INDEX_10 = 10;
    public static final int ATTRS_7F030036_29_INDEX_12 = 12;
    /**
     * Offset 13 holds 2130903190, and that same ID is offset 3 of the six-entry ATTRS_7F030036_6
     * further down. An offset taken from one array therefore reads a different ID when applied to
     * another.
     */
    public static final int ATTRS_7F030036_29_INDEX_13 = 13;
    public static final int ATTRS_7F030036_29_INDEX_14 = 14;
    public static final int ATTRS_7F030036_29_INDEX_15 = 15;
    public static final int ATTRS_7F030036_29_INDEX_17 = 17;
    public static final int ATTRS_7F030036_29_INDEX_20 = 20;
    public static final int ATTRS_7F030036_29_INDEX_22 = 22;
    public static final int ATTRS_7F030036_29_INDEX_25 = 25;
    public static final int ATTRS_7F030036_29_INDEX_26 = 26;
    public static final int ATTRS_7F030036_29_INDEX_27 = 27;
    /**
     * Offset 28 is the last valid one for 29 entries; 29 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_7F030036_29_INDEX_28 = 28;

    /**
     * Single-entry array whose only valid offset is 0. The four-entry ATTRS_010100B3_4 below
     * starts with the same ID, 16842931, so only the trailing length in the name tells the two
     * apart.
     */
    public static final int[] ATTRS_010100B3_1 = new int[]{16842931};
    public static final int ATTRS_010100B3_1_INDEX_0 = 0;

    public static final int[] ATTRS_0101013F_1 = new int[]{16843071};
    public static final int ATTRS_0101013F_1_INDEX_0 = 0;

    /**
     * Zero-length array, so there are no position constants for it and any index into it throws
     * ArrayIndexOutOfBoundsException. ATTRS_NONE below has the same contents but is a separate
     * object, so comparing the two with == gives false.
     */
    public static final int[] ATTRS_EMPTY = new int[0];

    /**
     * Six IDs at offsets 0 to 5, with no constant for offset 1. Its first two IDs and its last
     * also appear in the 29-entry array above, at offsets 0, 1 and 28.
     */
    public static final int[] ATTRS_7F030036_6 = new int[]{
            2130903094, 2130903095, 2130903122, 2130903190, 2130903288, 2130903325
    };
    public static final int ATTRS_7F030036_6_INDEX_0 = 0;
    public static final int ATTRS_7F030036_6_INDEX_2 = 2;
    public static final int ATTRS_7F030036_6_INDEX_3 = 3;
    /**
     * Offset 4 holds 2130903288, which is offset 26 in the 29-entry array.
     */
    public static final int ATTRS_7F030036_6_INDEX_4 = 4;
    public static final int ATTRS_7F030036_6_INDEX_5 = 5;

    /**
     * Two IDs with no position constants in this class, so a reader has to write offsets 0 and 1
     * out directly.
     */
    public static final int[] ATTRS_7F030086_2 = new int[]{2130903174, 2130903202};

    /**
     * Eight IDs, one from the smaller range followed by seven from the larger, with a constant for
     * every offset from 0 to 7.
     */
    public static final int[] ATTRS_010100F2_8 = new int[]{
            16842994, 2130903108, 2130903109, 2130903220, 2130903221, 2130903236, 2130903274, 2130903275
    };
    public static final int ATTRS_010100F2_8_INDEX_0 = 0;
    public static final int ATTRS_010100F2_8_INDEX_1 = 1;
    public static final int ATTRS_010100F2_8_INDEX_2 = 2;
    public static final int ATTRS_010100F2_8_INDEX_3 = 3;
    public static final int ATTRS_010100F2_8_INDEX_4 = 4;
    public static final int ATTRS_010100F2_8_INDEX_5 = 5;
    public static final int ATTRS_010100F2_8_INDEX_6 = 6;
    public static final int ATTRS_010100F2_8_INDEX_7 = 7;

    /**
     * Second empty array; it matches ATTRS_EMPTY in contents but is a distinct object.
     */
    public static final int[] ATTRS_NONE = new int[0];

    /**
     * Four IDs; offset 0 has no constant, while 1 to 3 do.
     */
    public static final int[] ATTRS_01010119_4 = new int[]{16843033, 2130903280, 2130903314, 2130903315};
    public static final int ATTRS_01010119_4_INDEX_1 = 1;
    public static final int ATTRS_01010119_4_INDEX_2 = 2;
    public static final int ATTRS_01010119_4_INDEX_3 = 3;

    /**
     * Four IDs, each offset named. Its first ID, 16843074, is also offset 2 of ATTRS_01010124_14
     * below.
     */
    public static final int[] ATTRS_01010142_4 = new int[]{16843074, 2130903311, 2130903312, 2130903313};
    public static final int ATTRS_01010142_4_INDEX_0 = 0;
    public static final int ATTRS_01010142_4_INDEX_1 = 1;
    public static final int ATTRS_01010142_4_INDEX_2 = 2;
    public static final int ATTRS_01010142_4_INDEX_3 = 3;

    /**
     * Seven IDs, all in the smaller range. It shares its first ID, 16842804, with the 22-entry
     * array below, so both names start with 01010034 and differ only in the length suffix.
     */
    public static final int[] ATTRS_01010034_7 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int ATTRS_01010034_7_INDEX_0 = 0;
    public static final int ATTRS_01010034_7_INDEX_1 = 1;
    public static final int ATTRS_01010034_7_INDEX_2 = 2;
    public static final int ATTRS_01010034_7_INDEX_3 = 3;
    public static final int ATTRS_01010034_7_INDEX_4 = 4;
    public static final int ATTRS_01010034_7_INDEX_5 = 5;
    public static final int ATTRS_01010034_7_INDEX_6 = 6;

    /**
     * Twenty-two IDs at offsets 0 to 21, with constants for 1 to 15, 18 and 19 only. Its last four
     * IDs also close ATTRS_01010095_16, but at different offsets: 2130903177 is offset 16 here and
     * offset 12 there.
     */
    public static final int[] ATTRS_01010034_22 = new int[]{
            16842804, 2130903089, 2130903090, 2130903091, 2130903092, 2130903093, 2130903157, 2130903158,
            2130903159, 2130903160, 2130903162, 2130903163, 2130903164, 2130903165, 2130903173, 2130903175,
            2130903177, 2130903186, 2130903207, 2130903215, 2130903294, 2130903305
    };
    public static final int ATTRS_01010034_22_INDEX_1 = 1;
    public static final int ATTRS_01010034_22_INDEX_2 = 2;
    public static final int ATTRS_01010034_22_INDEX_3 = 3;
    public static final int ATTRS_01010034_22_INDEX_4 = 4;
    public static final int ATTRS_01010034_22_INDEX_5 = 5;
    public static final int ATTRS_01010034_22_INDEX_6 = 6;
    public static final int ATTRS_01010034_22_INDEX_7 = 7;
    public static final int ATTRS_01010034_22_INDEX_8 = 8;
    public static final int ATTRS_01010034_22_INDEX_9 = 9;
    public static final int ATTRS_01010034_22_INDEX_10 = 10;
    public static final int ATTRS_01010034_22_INDEX_11 = 11;
    public static final int ATTRS_01010034_22_INDEX_12 = 12;
    public static final int ATTRS_01010034_22_INDEX_13 = 13;
    public static final int ATTRS_01010034_22_INDEX_14 = 14;
    public static final int ATTRS_01010034_22_INDEX_15 = 15;
    public static final int ATTRS_01010034_22_INDEX_18 = 18;
    public static final int ATTRS_01010034_22_INDEX_19 = 19;

    /**
     * The largest table, with 127 IDs, so the last valid offset is 126. Constants cover 0, 1, 86
     * and 116 to 126. Inserting an ID anywhere before offset 116 would move every one of those
     * later constants off its ID.
     */
    public static final int[] ATTRS_01010057_127 = new int[]{
            16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
            2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903071, 2130903072, 2130903075, 2130903079, 2130903080, 2130903081, 2130903082, 2130903088,
            2130903100, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903111, 2130903112,
            2130903118, 2130903119, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131,
            2130903132, 2130903133, 2130903134, 2130903136, 2130903145, 2130903149, 2130903150, 2130903151,
            2130903154, 2130903156, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903192,
            2130903200, 2130903216, 2130903217, 2130903218, 2130903219, 2130903222, 2130903223, 2130903224,
            2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903247, 2130903248,
            2130903249, 2130903250, 2130903252, 2130903259, 2130903260, 2130903261, 2130903262, 2130903266,
            2130903267, 2130903268, 2130903269, 2130903277, 2130903278, 2130903292, 2130903295, 2130903296,
            2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304,
            2130903326, 2130903327, 2130903328, 2130903329, 2130903335, 2130903337, 2130903338, 2130903339,
            2130903340, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346
    };
    /**
     * Offsets 0 and 1 are the two IDs from the smaller range; all the others lie in the larger
     * range.
     */
    public static final int ATTRS_01010057_127_INDEX_0 = 0;
    public static final int ATTRS_01010057_127_INDEX_1 = 1;
    public static final int ATTRS_01010057_127_INDEX_86 = 86;
    public static final int ATTRS_01010057_127_INDEX_116 = 116;
    public static final int ATTRS_01010057_127_INDEX_117 = 117;
    public static final int ATTRS_01010057_127_INDEX_118 = 118;
    public static final int ATTRS_01010057_127_INDEX_119 = 119;
    public static final int ATTRS_01010057_127_INDEX_120 = 120;
    public static final int ATTRS_01010057_127_INDEX_121 = 121;
    public static final int ATTRS_01010057_127_INDEX_122 = 122;
    public static final int ATTRS_01010057_127_INDEX_123 = 123;
    public static final int ATTRS_01010057_127_INDEX_124 = 124;
    public static final int ATTRS_01010057_127_INDEX_125 = 125;
    public static final int ATTRS_01010057_127_INDEX_126 = 126;

    /**
     * One ID, readable only at offset 0.
     */
    public static final int[] ATTRS_7F03002B_1 = new int[]{2130903083};
    public static final int ATTRS_7F03002B_1_INDEX_0 = 0;

    /**
     * Four IDs, each offset named.
     */
    public static final int[] ATTRS_01010108_4 = new int[]{16843016, 2130903115, 2130903116, 2130903117};
    public static final int ATTRS_01010108_4_INDEX_0 = 0;
    public static final int ATTRS_01010108_4_INDEX_1 = 1;
    public static final int ATTRS_01010108_4_INDEX_2 = 2;
    public static final int ATTRS_01010108_4_INDEX_3 = 3;

    /**
     * Four IDs, each offset named. This list shares no ID with ATTRS_01010108_4 just above, even
     * though both names are close in value.
     */
    public static final int[] ATTRS_01010107_4 = new int[]{16843015, 2130903106, 2130903113, 2130903114};
    public static final int ATTRS_01010107_4_INDEX_0 = 0;
    public static final int ATTRS_01010107_4_INDEX_1 = 1;
    public static final int ATTRS_01010107_4_INDEX_2 = 2;
    public static final int ATTRS_01010107_4_INDEX_3 = 3;

    /**
     * Eight IDs with no position constants in this class.
     */
    public static final int[] ATTRS_7F03002E_8 = new int[]{
            2130903086, 2130903087, 2130903099, 2130903125, 2130903161, 2130903188, 2130903276, 2130903307
    };

    /**
     * Nine IDs with a constant for every offset from 0 to 8. It begins with the same ID as the
     * 30-entry ATTRS_010100AF_30 below. Its offset-5 ID, 2130903153, also appears at offset 11 of
     * the 29-entry array at the top.
     */
    public static final int[] ATTRS_010100AF_9 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903153, 2130903155, 2130903234, 2130903272
    };
    public static final int ATTRS_010100AF_9_INDEX_0 = 0;
    public static final int ATTRS_010100AF_9_INDEX_1 = 1;
    public static final int ATTRS_010100AF_9_INDEX_2 = 2;
    public static final int ATTRS_010100AF_9_INDEX_3 = 3;
    public static final int ATTRS_010100AF_9_INDEX_4 = 4;
    public static final int ATTRS_010100AF_9_INDEX_5 = 5;
    public static final int ATTRS_010100AF_9_INDEX_6 = 6;
    public static final int ATTRS_010100AF_9_INDEX_7 = 7;
    public static final int ATTRS_010100AF_9_INDEX_8 = 8;

    /**
     * Four IDs opening with the same ID as the single-entry ATTRS_010100B3_1; no position
     * constants accompany it.
     */
    public static final int[] ATTRS_010100B3_4 = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Two consecutive IDs, each with its own offset constant.
     */
    public static final int[] ATTRS_010102AC_2 = new int[]{16843436, 16843437};
    public static final int ATTRS_010102AC_2_INDEX_0 = 0;
    public static final int ATTRS_010102AC_2_INDEX_1 = 1;

    /**
     * Six IDs, and all but the last reappear in the 23-entry array below, shifted by one or two
     * places. For example, 16842766 at offset 0 here is offset 1 there, and 16843156 at offset 2
     * here is offset 4 there.
     */
    public static final int[] ATTRS_0101000E_6 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int ATTRS_0101000E_6_INDEX_0 = 0;
    public static final int ATTRS_0101000E_6_INDEX_1 = 1;
    public static final int ATTRS_0101000E_6_INDEX_2 = 2;
    public static final int ATTRS_0101000E_6_INDEX_3 = 3;
    public static final int ATTRS_0101000E_6_INDEX_4 = 4;
    public static final int ATTRS_0101000E_6_INDEX_5 = 5;

    /**
     * Twenty-three IDs with a constant for every offset from 0 to 22. Thirteen IDs from the
     * smaller range come before ten from the larger one.
     */
    public static final int[] ATTRS_01010002_23 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903085, 2130903138,
            2130903195, 2130903196, 2130903241, 2130903271, 2130903330
    };
    public static final int ATTRS_01010002_23_INDEX_0 = 0;
    public static final int ATTRS_01010002_23_INDEX_1 = 1;
    public static final int ATTRS_01010002_23_INDEX_2 = 2;
    public static final int ATTRS_01010002_23_INDEX_3 = 3;
    public static final int ATTRS_01010002_23_INDEX_4 = 4;
    public static final int ATTRS_01010002_23_INDEX_5 = 5;
    public static final int ATTRS_01010002_23_INDEX_6 = 6;
    public static final int ATTRS_01010002_23_INDEX_7 = 7;
    public static final int ATTRS_01010002_23_INDEX_8 = 8;
    public static final int ATTRS_01010002_23_INDEX_9 = 9;
    public static final int ATTRS_01010002_23_INDEX_10 = 10;
    public static final int ATTRS_01010002_23_INDEX_11 = 11;
    public static final int ATTRS_01010002_23_INDEX_12 = 12;
    public static final int ATTRS_01010002_23_INDEX_13 = 13;
    public static final int ATTRS_01010002_23_INDEX_14 = 14;
    public static final int ATTRS_01010002_23_INDEX_15 = 15;
    public static final int ATTRS_01010002_23_INDEX_16 = 16;
    public static final int ATTRS_01010002_23_INDEX_17 = 17;
    public static final int ATTRS_01010002_23_INDEX_18 = 18;
    public static final int ATTRS_01010002_23_INDEX_19 = 19;
    public static final int ATTRS_01010002_23_INDEX_20 = 20;
    public static final int ATTRS_01010002_23_INDEX_21 = 21;
    public static final int ATTRS_01010002_23_INDEX_22 = 22;

    /**
     * Nine IDs with constants only at offsets 1, 5, 7 and 8. Its first ID, 16842926, is offset 1
     * of ATTRS_01010057_127.
     */
    public static final int[] ATTRS_010100AE_9 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903253, 2130903283
    };
    public static final int ATTRS_010100AE_9_INDEX_1 = 1;
    public static final int ATTRS_010100AE_9_INDEX_5 = 5;
    public static final int ATTRS_010100AE_9_INDEX_7 = 7;
    public static final int ATTRS_010100AE_9_INDEX_8 = 8;

    /**
     * Three IDs; offset 1 has no constant.
     */
    public static final int[] ATTRS_01010176_3 = new int[]{16843126, 16843465, 2130903242};
    public static final int ATTRS_01010176_3_INDEX_0 = 0;
    public static final int ATTRS_01010176_3_INDEX_2 = 2;

    /**
     * One ID and no position constant.
     */
    public static final int[] ATTRS_7F0300F1_1 = new int[]{2130903281};

    /**
     * Two IDs, each with its own offset constant.
     */
    public static final int[] ATTRS_7F0300CB_2 = new int[]{2130903243, 2130903246};
    public static final int ATTRS_7F0300CB_2_INDEX_0 = 0;
    public static final int ATTRS_7F0300CB_2_INDEX_1 = 1;

    /**
     * Seventeen IDs, with every offset from 0 to 16 named. Its first ID is also offset 1 of
     * ATTRS_01010000_5 further down.
     */
    public static final int[] ATTRS_010100DA_17 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130903121, 2130903137, 2130903148, 2130903189,
            2130903197, 2130903208, 2130903256, 2130903257, 2130903264, 2130903265, 2130903284, 2130903289,
            2130903336
    };
    public static final int ATTRS_010100DA_17_INDEX_0 = 0;
    public static final int ATTRS_010100DA_17_INDEX_1 = 1;
    public static final int ATTRS_010100DA_17_INDEX_2 = 2;
    public static final int ATTRS_010100DA_17_INDEX_3 = 3;
    public static final int ATTRS_010100DA_17_INDEX_4 = 4;
    public static final int ATTRS_010100DA_17_INDEX_5 = 5;
    public static final int ATTRS_010100DA_17_INDEX_6 = 6;
    public static final int ATTRS_010100DA_17_INDEX_7 = 7;
    public static final int ATTRS_010100DA_17_INDEX_8 = 8;
    public static final int ATTRS_010100DA_17_INDEX_9 = 9;
    public static final int ATTRS_010100DA_17_INDEX_10 = 10;
    public static final int ATTRS_010100DA_17_INDEX_11 = 11;
    public static final int ATTRS_010100DA_17_INDEX_12 = 12;
    public static final int ATTRS_010100DA_17_INDEX_13 = 13;
    public static final int ATTRS_010100DA_17_INDEX_14 = 14;
    public static final int ATTRS_010100DA_17_INDEX_15 = 15;
    public static final int ATTRS_010100DA_17_INDEX_16 = 16;

    /**
     * Five IDs, every offset named. Offset 1 repeats offset 0 of ATTRS_01010176_3, and offset 4
     * repeats offset 22 of the 29-entry array at the top.
     */
    public static final int[] ATTRS_010100B2_5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903251};
    public static final int ATTRS_010100B2_5_INDEX_0 = 0;
    public static final int ATTRS_010100B2_5_INDEX_1 = 1;
    public static final int ATTRS_010100B2_5_INDEX_2 = 2;
    public static final int ATTRS_010100B2_5_INDEX_3 = 3;
    public static final int ATTRS_010100B2_5_INDEX_4 = 4;

    /**
     * Fourteen IDs without position constants in this class. Its third ID, 16843074, is the first
     * of ATTRS_01010142_4.
     */
    public static final int[] ATTRS_01010124_14 = new int[]{
            16843044, 16843045, 16843074, 2130903273, 2130903279, 2130903290, 2130903291, 2130903293,
            2130903308, 2130903309, 2130903310, 2130903331, 2130903332, 2130903333
    };

    /**
     * Sixteen IDs; offsets 6 to 9 have no constants, while 0 to 5 and 10 to 15 do.
     */
    public static final int[] ATTRS_01010095_16 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903177, 2130903186, 2130903294, 2130903305
    };
    public static final int ATTRS_01010095_16_INDEX_0 = 0;
    public static final int ATTRS_01010095_16_INDEX_1 = 1;
    public static final int ATTRS_01010095_16_INDEX_2 = 2;
    public static final int ATTRS_01010095_16_INDEX_3 = 3;
    public static final int ATTRS_01010095_16_INDEX_4 = 4;
    public static final int ATTRS_01010095_16_INDEX_5 = 5;
    public static final int ATTRS_01010095_16_INDEX_10 = 10;
    public static final int ATTRS_01010095_16_INDEX_11 = 11;
    public static final int ATTRS_01010095_16_INDEX_12 = 12;
    public static final int ATTRS_01010095_16_INDEX_13 = 13;
    public static final int ATTRS_01010095_16_INDEX_14 = 14;
    public static final int ATTRS_01010095_16_INDEX_15 = 15;

    /**
     * Thirty IDs at offsets 0 to 29, named for all but offset 1. Its run 2130903139 to 2130903144
     * at offsets 5 to 10 is the same run found at offsets 3 to 8 of the 29-entry array at the top.
     */
    public static final int[] ATTRS_010100AF_30 = new int[]{
            16842927, 16843072, 2130903107, 2130903123, 2130903124, 2130903139, 2130903140, 2130903141,
            2130903142, 2130903143, 2130903144, 2130903231, 2130903232, 2130903233, 2130903235, 2130903237,
            2130903238, 2130903251, 2130903285, 2130903286, 2130903287, 2130903316, 2130903317, 2130903318,
            2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324
    };
    public static final int ATTRS_010100AF_30_INDEX_0 = 0;
    public static final int ATTRS_010100AF_30_INDEX_2 = 2;
    public static final int ATTRS_010100AF_30_INDEX_3 = 3;
    public static final int ATTRS_010100AF_30_INDEX_4 = 4;
    public static final int ATTRS_010100AF_30_INDEX_5 = 5;
    public static final int ATTRS_010100AF_30_INDEX_6 = 6;
    public static final int ATTRS_010100AF_30_INDEX_7 = 7;
    public static final int ATTRS_010100AF_30_INDEX_8 = 8;
    public static final int ATTRS_010100AF_30_INDEX_9 = 9;
    public static final int ATTRS_010100AF_30_INDEX_10 = 10;
    public static final int ATTRS_010100AF_30_INDEX_11 = 11;
    public static final int ATTRS_010100AF_30_INDEX_12 = 12;
    public static final int ATTRS_010100AF_30_INDEX_13 = 13;
    public static final int ATTRS_010100AF_30_INDEX_14 = 14;
    public static final int ATTRS_010100AF_30_INDEX_15 = 15;
    public static final int ATTRS_010100AF_30_INDEX_16 = 16;
    public static final int ATTRS_010100AF_30_INDEX_17 = 17;
    public static final int ATTRS_010100AF_30_INDEX_18 = 18;
    public static final int ATTRS_010100AF_30_INDEX_19 = 19;
    public static final int ATTRS_010100AF_30_INDEX_20 = 20;
    public static final int ATTRS_010100AF_30_INDEX_21 = 21;
    public static final int ATTRS_010100AF_30_INDEX_22 = 22;
    public static final int ATTRS_010100AF_30_INDEX_23 = 23;
    public static final int ATTRS_010100AF_30_INDEX_24 = 24;
    public static final int ATTRS_010100AF_30_INDEX_25 = 25;
    public static final int ATTRS_010100AF_30_INDEX_26 = 26;
    public static final int ATTRS_010100AF_30_INDEX_27 = 27;
    public static final int ATTRS_010100AF_30_INDEX_28 = 28;
    public static final int ATTRS_010100AF_30_INDEX_29 = 29;

    /**
     * Five IDs; only offsets 0 and 4 are named.
     */
    public static final int[] ATTRS_01010000_5 = new int[]{16842752, 16842970, 2130903244, 2130903245, 2130903306};
    public static final int ATTRS_01010000_5_INDEX_0 = 0;
    public static final int ATTRS_01010000_5_INDEX_4 = 4;

    /**
     * Three IDs, each offset named.
     */
    public static final int[] ATTRS_010100D4_3 = new int[]{16842964, 2130903097, 2130903098};
    public static final int ATTRS_010100D4_3_INDEX_0 = 0;
    public static final int ATTRS_010100D4_3_INDEX_1 = 1;
    public static final int ATTRS_010100D4_3_INDEX_2 = 2;

    /**
     * Three IDs, all in the smaller range, with every offset named. Its first ID is offset 1 of
     * ATTRS_0101000E_6, and its second is offset 0 of ATTRS_010100F2_8.
     */
    public static final int[] ATTRS_010100D0_3 = new int[]{16842960, 16842994, 16842995};
    public static final int ATTRS_010100D0_3_INDEX_0 = 0;
    public static final int ATTRS_010100D0_3_INDEX_1 = 1;
    public static final int ATTRS_010100D0_3_INDEX_2 = 2;
}
