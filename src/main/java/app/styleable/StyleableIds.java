/*
 * Holds fixed integer tables: each int[] field lists integer values, and each small int field is a
 * position used to pick one entry out of such a list. No logic runs here; callers read a whole
 * array, or pair an array with one of the int positions, and a position stays correct only while
 * that array keeps its current order and length. The int fields are compile-time constants, so
 * their values are copied into calling code when it is compiled. The arrays are shared objects,
 * built once when the class initializes. Several arrays repeat the same values at different
 * positions, so a position means something only against the array it was chosen for.
 */
package app.styleable;

/**
 * Styleable attribute arrays and the indices of single attributes within them.
 */
public final class StyleableIds {
    /**
     * Holds 29 values in ascending order, so valid positions run from 0 to 28. The run 2130968930
     * to 2130968935 sits at positions 3 to 8 here but at 5 to 10 in W6, so a position taken from
     * one of these arrays does not carry over to the other. Final fixes only the reference: a
     * store into an element at run time changes that element for every reader of this field.
     */
    public static final int[] a =
            new int[] { 2130968693, 2130968700, 2130968701, 2130968930, 2130968931, 2130968932,
                    2130968933, 2130968934, 2130968935, 2130968973, 2130969002, 2130969003,
                    2130969039, 2130969164, 2130969171, 2130969177, 2130969178, 2130969182,
                    2130969202, 2130969226, 2130969374, 2130969521, 2130969580, 2130969599,
                    2130969600, 2130969759, 2130969763, 2130969899, 2130969913, };
    /**
     * Has a single value, so 0 is the only position that reads it without an
     * ArrayIndexOutOfBoundsException. The same value also opens i1, c2 and i4 at position 0.
     */
    public static final int[] b =
            new int[] { 16842931, };
    /**
     * Its one value, 16843071, also appears at position 0 of Y, at position 3 of E5 and further
     * along in d1, e1 and g1.
     */
    public static final int[] c =
            new int[] { 16843071, };
    /**
     * Empty: the length is 0, so a loop over it runs no iterations, and any position, including 0,
     * throws ArrayIndexOutOfBoundsException. q is a separate empty array, so d == q is false even
     * though both have length 0.
     */
    public static final int[] d =
            new int[0];
    /**
     * Has six ascending values. Five of them also occur in a, but 2130968852 does not, so e is not
     * a slice of a. Positions differ too: 2130969164 is at 3 here and at 13 in a.
     */
    public static final int[] e =
            new int[] { 2130968693, 2130968700, 2130968852, 2130969164, 2130969763, 2130969913, };
    public static final int[] f =
            new int[] { 2130969069, 2130969208, };
    public static final int[] g =
            new int[] { 16842994, 2130968765, 2130968768, 2130969350, 2130969351, 2130969516,
                    2130969701, 2130969707, };
    /**
     * Holds the same six values, in the same order, as h5. The two are still distinct array
     * objects, so a value written into an element of h does not show in h5.
     */
    public static final int[] h =
            new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };
    /**
     * 16843161 sits at position 1 here but at position 0 in j and in i5. The same index therefore
     * yields different values: position 1 returns 16843161 from i and 16843849 from j.
     */
    public static final int[] i =
            new int[] { 16842960, 16843161, };
    public static final int[] j =
            new int[] { 16843161, 16843849, 16843850, 16843851, };
    public static final int[] k =
            new int[] { 16842964, 16843919, 16844096, 2130969039, 2130969070, 2130969340,
                    2130969341, 2130969749, };
    public static final int[] l =
            new int[] { 2130969740, 2130969741, 2130969745, 2130969746, };
    public static final int[] m =
            new int[] { 2130969335, 2130969336, 2130969337, };
    /**
     * Has length 0 like d, so it can be passed wherever an array is expected but yields no
     * entries. Indexing it at any position throws.
     */
    public static final int[] q =
            new int[0];
    public static final int[] r =
            new int[] { 16843033, 2130969730, 2130969897, 2130969898, };
    public static final int[] s =
            new int[] { 16843074, 2130969893, 2130969894, 2130969895, };
    /**
     * Seven values, starting with 16842804. That value also opens u, Q3, S6, X6 and b0, so
     * position 0 reads the same value from all of them while later positions diverge.
     */
    public static final int[] t =
            new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667, };
    /**
     * Twenty-two values at positions 0 to 21. Its last values, 2130969141, 2130969150, 2130969812
     * and 2130969867, also end o5, where they sit at 12 to 15. Here they sit at 16, 17, 20 and 21,
     * because u has 2130969254 and 2130969343 between them.
     */
    public static final int[] u =
            new int[] { 16842804, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
                    2130969018, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024,
                    2130969025, 2130969026, 2130969043, 2130969103, 2130969141, 2130969150,
                    2130969254, 2130969343, 2130969812, 2130969867, };
    /**
     * The longest array in the class, with 127 values at positions 0 to 126. Values climb mostly
     * in steps of one but with gaps, for example 2130968591 is followed by 2130968593. A value's
     * position therefore cannot be computed from the value; it has to be counted.
     */
    public static final int[] v =
            new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
                    2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
                    2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595,
                    2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                    2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
                    2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968661,
                    2130968662, 2130968663, 2130968664, 2130968686, 2130968738, 2130968757,
                    2130968758, 2130968759, 2130968760, 2130968761, 2130968770, 2130968771,
                    2130968798, 2130968809, 2130968865, 2130968866, 2130968867, 2130968869,
                    2130968870, 2130968871, 2130968872, 2130968890, 2130968892, 2130968903,
                    2130968945, 2130968993, 2130968998, 2130968999, 2130969008, 2130969013,
                    2130969030, 2130969031, 2130969035, 2130969036, 2130969038, 2130969177,
                    2130969196, 2130969346, 2130969347, 2130969348, 2130969349, 2130969352,
                    2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
                    2130969359, 2130969360, 2130969550, 2130969551, 2130969552, 2130969579,
                    2130969581, 2130969635, 2130969637, 2130969638, 2130969639, 2130969665,
                    2130969670, 2130969672, 2130969673, 2130969718, 2130969719, 2130969775,
                    2130969835, 2130969837, 2130969838, 2130969839, 2130969841, 2130969842,
                    2130969843, 2130969844, 2130969855, 2130969856, 2130969916, 2130969917,
                    2130969919, 2130969920, 2130969958, 2130969973, 2130969974, 2130969975,
                    2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981,
                    2130969982, };
    public static final int[] w =
            new int[] { 2130968694, 2130968704, 2130968705, 2130968707, 2130968708, 2130968709,
                    2130969179, 2130969180, 2130969445, 2130969529, 2130969956, 2130969957, };
    public static final int[] x =
            new int[] { 16843065, 2130969169, 2130969203, 2130969460, 2130969690, 2130969692,
                    2130969928, 2130969931, 2130969936, };
    public static final int[] y =
            new int[] { 2130968702, 2130969039, 2130969087, 2130969088, 2130969089, 2130969090,
                    2130969091, 2130969092, 2130969093, 2130969172, 2130969454, 2130969520,
                    2130969543, 2130969545, 2130969546, 2130969649, };
    /**
     * Its first value, 16843072, appears at position 1 in Y. A position carried between z and Y
     * must be shifted by one.
     */
    public static final int[] z =
            new int[] { 16843072, 2130969220, };
    /**
     * Read as positions, these small ints pick one slot of an array: A0 = 25 selects the 26th
     * value. That slot exists in a, which has 29 values, but reading it from e, which has 6,
     * throws. Each is a compile-time constant copied into callers when they compile, so a changed
     * value reaches existing callers only after they are rebuilt.
     */
    public static final int A0 = 25;
    public static final int A1 = 9;
    public static final int A2 = 11;
    public static final int A3 = 8;
    public static final int A4 = 2;
    public static final int A5 = 12;
    /**
     * Position 47 exists only in arrays with at least 48 values, which here are v, d1, e1, g1, a2
     * and E5. Every other array throws ArrayIndexOutOfBoundsException at this position.
     */
    public static final int A6 = 47;
    /**
     * B through V hold 0 to 20 in alphabetical order. Other constants share these numbers (D5, F5
     * and G3 are also 0), but the number only selects a slot, so the value returned depends on
     * which array it is applied to.
     */
    public static final int B = 0;
    public static final int B0 = 26;
    public static final int B1 = 10;
    public static final int B2 = 12;
    public static final int B3 = 9;
    public static final int B4 = 3;
    public static final int B5 = 14;
    public static final int B6 = 48;
    public static final int C = 1;
    public static final int C0 = 27;
    public static final int C1 = 11;
    public static final int C2 = 13;
    public static final int C3 = 10;
    public static final int C4 = 4;
    public static final int C6 = 49;
    public static final int D = 2;
    public static final int D0 = 28;
    public static final int D1 = 12;
    public static final int D2 = 14;
    public static final int D4 = 5;
    public static final int D5 = 0;
    public static final int D6 = 50;
    public static final int E = 3;
    public static final int E0 = 29;
    /**
     * E1 and E2 are both 15, while D1 is 12 and D2 is 14, so neither series steps by one at every
     * letter. A value here cannot be worked out from its neighbours and has to be read as written.
     */
    public static final int E1 = 15;
    public static final int E2 = 15;
    public static final int E4 = 6;
    public static final int E6 = 51;
    public static final int F = 4;
    public static final int F0 = 30;
    public static final int F1 = 16;
    public static final int F2 = 16;
    public static final int F4 = 7;
    public static final int F5 = 0;
    public static final int F6 = 52;
    public static final int G = 5;
    public static final int G0 = 31;
    public static final int G2 = 19;
    public static final int G3 = 0;
    public static final int G4 = 8;
    public static final int G5 = 1;
    public static final int G6 = 53;
    public static final int H = 6;
    public static final int H0 = 32;
    public static final int H1 = 0;
    public static final int H2 = 20;
    public static final int H3 = 1;
    public static final int H4 = 9;
    public static final int H5 = 2;
    public static final int H6 = 54;
    public static final int I = 7;
    public static final int I0 = 33;
    public static final int I2 = 21;
    public static final int I5 = 3;
    public static final int I6 = 55;
    public static final int J = 8;
    public static final int J0 = 34;
    public static final int J3 = 0;
    public static final int J4 = 0;
    public static final int J5 = 4;
    public static final int J6 = 56;
    public static final int K = 9;
    public static final int K0 = 35;
    public static final int K2 = 0;
    public static final int K3 = 1;
    public static final int K4 = 1;
    public static final int K5 = 5;
    /**
     * J6 is 56 and K6 is 59, so no constant in this series holds 57 or 58. Code that needs those
     * positions has no named value for them here.
     */
    public static final int K6 = 59;
    public static final int L = 10;
    public static final int L0 = 36;
    public static final int L2 = 1;
    public static final int L4 = 2;
    public static final int L5 = 6;
    public static final int L6 = 60;
    public static final int M = 11;
    public static final int M0 = 37;
    public static final int M1 = 0;
    public static final int M2 = 2;
    public static final int M4 = 3;
    public static final int M5 = 7;
    public static final int M6 = 61;
    public static final int N = 12;
    public static final int N0 = 39;
    public static final int N1 = 1;
    public static final int N3 = 0;
    public static final int N4 = 4;
    public static final int N5 = 8;
    public static final int N6 = 62;
    public static final int O = 13;
    public static final int O0 = 40;
    public static final int O1 = 2;
    public static final int O2 = 1;
    public static final int O3 = 1;
    public static final int O4 = 5;
    public static final int O5 = 9;
    public static final int O6 = 63;
    public static final int P = 14;
    public static final int P0 = 41;
    public static final int P2 = 2;
    public static final int P3 = 2;
    public static final int P4 = 6;
    public static final int P5 = 10;
    public static final int P6 = 64;
    public static final int Q = 15;
    public static final int Q2 = 3;
    public static final int Q4 = 9;
    public static final int Q5 = 11;
    public static final int Q6 = 65;
    public static final int R = 16;
    public static final int R2 = 4;
    public static final int R3 = 0;
    public static final int R4 = 10;
    public static final int R5 = 12;
    /**
     * At 66, the largest position among the int constants. Reading it without
     * ArrayIndexOutOfBoundsException needs an array of at least 67 values, and six arrays here are
     * that long: v, d1, e1, g1, a2 and E5.
     */
    public static final int R6 = 66;
    public static final int S = 17;
    public static final int S2 = 6;
    public static final int S3 = 1;
    public static final int S5 = 13;
    public static final int T = 18;
    public static final int T0 = 0;
    public static final int T2 = 7;
    public static final int T3 = 2;
    public static final int T5 = 14;
    /**
     * T6, U6 and V6 are 0, 1 and 2, and the same series resumes at a6 = 21. No constant in this
     * series names positions 3 to 20.
     */
    public static final int T6 = 0;
    public static final int U = 19;
    public static final int U0 = 1;
    public static final int U2 = 8;
    public static final int U5 = 15;
    public static final int U6 = 1;
    public static final int V = 20;
    public static final int V2 = 9;
    public static final int V4 = 0;
    public static final int V5 = 16;
    public static final int V6 = 2;
    public static final int W0 = 0;
    public static final int W4 = 1;
    public static final int W5 = 17;
    public static final int X0 = 1;
    public static final int X2 = 0;
    public static final int X4 = 2;
    public static final int X5 = 18;
    public static final int Y0 = 2;
    public static final int Y2 = 1;
    public static final int Y4 = 3;
    public static final int Y5 = 19;
    public static final int Z = 3;
    public static final int Z2 = 2;
    public static final int Z4 = 4;
    public static final int Z5 = 20;
    public static final int a3 = 3;
    public static final int a5 = 5;
    public static final int a6 = 21;
    public static final int b3 = 4;
    public static final int b5 = 6;
    public static final int b6 = 22;
    /**
     * Java tells identifiers apart by case, so the int c0 and the array c are separate fields.
     * Passing an array where a position is expected fails at compile time because the types
     * differ.
     */
    public static final int c0 = 0;
    public static final int c3 = 5;
    public static final int c5 = 7;
    public static final int c6 = 23;
    public static final int d0 = 1;
    public static final int d3 = 6;
    public static final int d5 = 8;
    public static final int d6 = 24;
    /**
     * c0 is 0 and d0 is 1, but e0 is 3, so position 2 has no name in this series. Later values
     * climb one by one to z0 = 24 and on to P0 = 41, except that N0 jumps from M0's 37 to 39.
     */
    public static final int e0 = 3;
    public static final int e3 = 7;
    public static final int e5 = 9;
    public static final int e6 = 25;
    public static final int f0 = 4;
    public static final int f3 = 8;
    public static final int f6 = 26;
    public static final int g0 = 5;
    public static final int g3 = 9;
    public static final int g6 = 27;
    public static final int h0 = 6;
    public static final int h6 = 28;
    public static final int i0 = 7;
    public static final int i2 = 0;
    public static final int i3 = 0;
    public static final int i6 = 29;
    public static final int j0 = 8;
    public static final int j2 = 1;
    public static final int j3 = 1;
    public static final int j6 = 30;
    public static final int k0 = 9;
    public static final int k2 = 2;
    public static final int k3 = 2;
    public static final int k6 = 31;
    public static final int l0 = 10;
    public static final int l2 = 3;
    public static final int l3 = 3;
    public static final int l6 = 32;
    public static final int m0 = 11;
    public static final int m2 = 4;
    public static final int m3 = 4;
    public static final int m6 = 33;
    /**
     * n, o and p hold 0, 1 and 2. They are int positions, while a through m and q are int[]
     * fields, so swapping one for the other is caught by the type checker.
     */
    public static final int n = 0;
    public static final int n0 = 12;
    public static final int n2 = 5;
    public static final int n3 = 5;
    public static final int n6 = 34;
    public static final int o = 1;
    public static final int o0 = 13;
    public static final int o1 = 0;
    public static final int o3 = 6;
    public static final int o6 = 35;
    public static final int p = 2;
    public static final int p0 = 14;
    public static final int p1 = 1;
    public static final int p2 = 0;
    public static final int p3 = 7;
    public static final int p4 = 0;
    public static final int p5 = 0;
    public static final int p6 = 36;
    public static final int q0 = 15;
    public static final int q2 = 1;
    /**
     * q3 jumps to 11 after p3 = 7, then r3 is 12 and t3 restarts at 0. G3, J3, N3, R3, i3 and t3
     * are all 0, so the digit suffix alone does not tell which array a constant indexes.
     */
    public static final int q3 = 11;
    public static final int q5 = 1;
    public static final int q6 = 37;
    public static final int r0 = 16;
    public static final int r1 = 0;
    public static final int r2 = 2;
    public static final int r3 = 12;
    public static final int r5 = 2;
    public static final int r6 = 38;
    public static final int s0 = 17;
    public static final int s1 = 1;
    public static final int s2 = 3;
    public static final int s5 = 3;
    public static final int s6 = 39;
    public static final int t0 = 18;
    public static final int t1 = 2;
    public static final int t2 = 4;
    public static final int t3 = 0;
    public static final int t5 = 4;
    public static final int t6 = 40;
    public static final int u0 = 19;
    public static final int u1 = 3;
    public static final int u2 = 5;
    public static final int u3 = 1;
    public static final int u5 = 5;
    public static final int u6 = 41;
    public static final int v0 = 20;
    public static final int v1 = 4;
    public static final int v2 = 6;
    public static final int v3 = 2;
    public static final int v4 = 0;
    public static final int v5 = 6;
    public static final int v6 = 42;
    public static final int w0 = 21;
    public static final int w1 = 5;
    public static final int w2 = 7;
    public static final int w3 = 3;
    public static final int w5 = 7;
    public static final int w6 = 43;
    public static final int x0 = 22;
    public static final int x1 = 6;
    public static final int x2 = 8;
    public static final int x3 = 4;
    public static final int x5 = 8;
    public static final int x6 = 44;
    public static final int y0 = 23;
    public static final int y1 = 7;
    public static final int y2 = 9;
    public static final int y3 = 6;
    public static final int y4 = 0;
    public static final int y5 = 9;
    public static final int y6 = 45;
    public static final int z0 = 24;
    public static final int z1 = 8;
    public static final int z2 = 10;
    public static final int z3 = 7;
    public static final int z4 = 1;
    public static final int z5 = 10;
    public static final int z6 = 46;
    /**
     * Twenty-two values. Positions 13 to 19 hold exactly the seven values of U1, in the same
     * order, so U1's position 0 corresponds to A's position 13. Using a U1 position against A
     * returns something else: position 3 gives 2130969543 in U1 but 2130968702 in A.
     */
    public static final int[] A =
            new int[] { 16843039, 16843040, 16843840, 2130968702, 2130968725, 2130968726,
                    2130968727, 2130968728, 2130968729, 2130968731, 2130968732, 2130968733,
                    2130969157, 2130969397, 2130969398, 2130969399, 2130969543, 2130969545,
                    2130969546, 2130969549, 2130969677, 2130969685, };
    public static final int[] W =
            new int[] { 2130968670, };
    public static final int[] X =
            new int[] { 2130969634, 2130969688, };
    /**
     * Thirteen values. Its tail, 2130968936, 2130968937, 2130968939, 2130968940 and 2130968942, is
     * a thinned copy of I4's unbroken run from 2130968936 to 2130968942. As a result, 2130968939
     * is at position 10 here but at 3 in I4.
     */
    public static final int[] Y =
            new int[] { 16843071, 16843072, 2130968774, 2130968775, 2130968776, 2130968778,
                    2130968779, 2130968780, 2130968936, 2130968937, 2130968939, 2130968940,
                    2130968942, };
    public static final int[] a0 =
            new int[] { 16843016, 2130968795, 2130968796, 2130968797, };
    /**
     * Forty-two values. The pair 2130969677 and 2130969685, which makes up all of I3, sits here at
     * positions 37 and 38. Three more values follow it, so the pair is not at the end.
     */
    public static final int[] b0 =
            new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
                    2130968801, 2130968802, 2130968806, 2130968807, 2130968810, 2130968811,
                    2130968812, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
                    2130968819, 2130968820, 2130968825, 2130968826, 2130968827, 2130968829,
                    2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850,
                    2130968851, 2130969055, 2130969170, 2130969183, 2130969188, 2130969652,
                    2130969677, 2130969685, 2130969697, 2130969857, 2130969872, };
    /**
     * Seven values that include J2's 2130969674 and 2130969710, at positions 4 and 6, but not J2's
     * 2130968799. J2 is therefore not a subset of Q0, and J2's positions 1 and 2 map to 4 and 6
     * here.
     */
    public static final int[] Q0 =
            new int[] { 2130968800, 2130968821, 2130968822, 2130968823, 2130969674, 2130969708,
                    2130969710, };
    public static final int[] R0 =
            new int[] { 2130969204, 2130969206, 2130969207, };
    public static final int[] S0 =
            new int[] { 2130968841, 2130968844, };
    /**
     * 2130969428 is at position 1 here and stands alone at position 0 in o4.
     */
    public static final int[] V0 =
            new int[] { 2130968842, 2130969428, 2130969675, };
    public static final int[] Z0 =
            new int[] { 2130968856, 2130968857, 2130968858, 2130968943, 2130969072, 2130969073,
                    2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
                    2130969086, 2130969152, 2130969449, 2130969660, 2130969662, 2130969750,
                    2130969899, 2130969901, 2130969902, 2130969909, 2130969912, 2130969915, };
    public static final int[] a1 =
            new int[] { 2130969265, 2130969266, };
    /**
     * 16843173 opens this array and S1, and it sits at position 2 in f4.
     */
    public static final int[] b1 =
            new int[] { 16843173, 16843551, 16844359, 2130968671, 2130969250, };
    /**
     * c1 and s3 both start with 16843015 and 2130968762, then split. c1's 2130968772 is at
     * position 2 here but at 5 in s3.
     */
    public static final int[] c1 =
            new int[] { 16843015, 2130968762, 2130968772, 2130968773, };
    /**
     * 124 ascending values. The run 2130969267 to 2130969312 appears here without a gap, while g1
     * leaves out 2130969285 and 2130969308, and a2 leaves out 2130969301. Counting inside that run
     * therefore differs per array: 2130969290 is the 24th value of the run in d1 but the 23rd in
     * g1.
     */
    public static final int[] d1 =
            new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                    16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
                    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                    16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968675,
                    2130968676, 2130968720, 2130968721, 2130968722, 2130968793, 2130968925,
                    2130968926, 2130969017, 2130969121, 2130969122, 2130969123, 2130969124,
                    2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
                    2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137,
                    2130969138, 2130969139, 2130969160, 2130969267, 2130969268, 2130969269,
                    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                    2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
                    2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
                    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                    2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
                    2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
                    2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
                    2130969312, 2130969314, 2130969315, 2130969319, 2130969320, 2130969321,
                    2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969339,
                    2130969510, 2130969511, 2130969558, 2130969566, 2130969572, 2130969629,
                    2130969630, 2130969631, 2130969939, 2130969941, 2130969943, 2130969963, };
    /**
     * 115 values. The prefix differs from d1's: 25 values come before 2130968720 here against 29
     * in d1, so 2130968720 is at position 25 here and at 29 in d1. Its later values also
     * interleave differently, for example 2130968833 to 2130968837, which d1 does not hold.
     */
    public static final int[] e1 =
            new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
                    16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
                    16843702, 16843840, 16844091, 16844092, 2130968720, 2130968721, 2130968722,
                    2130968793, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837,
                    2130968922, 2130968925, 2130968926, 2130969121, 2130969122, 2130969123,
                    2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
                    2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136,
                    2130969137, 2130969138, 2130969139, 2130969160, 2130969258, 2130969267,
                    2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
                    2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
                    2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
                    2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
                    2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
                    2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
                    2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
                    2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319,
                    2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
                    2130969328, 2130969333, 2130969339, };
    public static final int[] f1 =
            new int[] { 2130968928, 2130969571, };
    /**
     * 121 values. Compared with d1, it adds 16843189, 16843190, 2130968921 and 2130968991 and
     * drops 2130969285 and 2130969308, among others. The two arrays differ in length, and their
     * positions differ even where their values match.
     */
    public static final int[] g1 =
            new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                    16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
                    16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                    16843840, 2130968675, 2130968676, 2130968720, 2130968721, 2130968722,
                    2130968793, 2130968921, 2130968925, 2130968926, 2130968991, 2130969017,
                    2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
                    2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132,
                    2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
                    2130969160, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
                    2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
                    2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
                    2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
                    2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
                    2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
                    2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309,
                    2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969319,
                    2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
                    2130969328, 2130969339, 2130969510, 2130969511, 2130969558, 2130969566,
                    2130969572, 2130969631, 2130969941, 2130969943, };
    public static final int[] h1 =
            new int[] { 2130969249, 2130969748, };
    public static final int[] i1 =
            new int[] { 16842931, 2130969262, 2130969263, 2130969264, 2130969313, 2130969326,
                    2130969327, };
    public static final int[] j1 =
            new int[] { 2130968684, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971,
                    2130968972, 2130968974, 2130968975, 2130968976, 2130969456, };
    public static final int[] k1 =
            new int[] { 2130968682, 2130968683, 2130968719, 2130968864, 2130969022, 2130969156,
                    2130969717, 2130969878, };
    /**
     * Its single value, 2130969039, also appears inside a, k, y, m1, q1, o2, g4, i4 and U4 at
     * various positions, for example 12 in a and 3 in k.
     */
    public static final int[] l1 =
            new int[] { 2130969039, };
    public static final int[] m1 =
            new int[] { 2130968855, 2130969039, 2130969080, 2130969170, 2130969697, 2130969702,
                    };
    public static final int[] n1 =
            new int[] { 2130968723, 2130968724, };
    public static final int[] q1 =
            new int[] { 16842766, 2130968702, 2130968703, 2130968737, 2130969039, 2130969055,
                    2130969094, 2130969095, 2130969170, 2130969181, 2130969447, 2130969597,
                    2130969652, 2130969677, 2130969685, 2130969697, 2130969952, };
    /**
     * Holds only the first value of n1. Position 0 reads the same value from both, while position
     * 1 exists only in n1.
     */
    public static final int[] G1 =
            new int[] { 2130968723, };
    public static final int[] I1 =
            new int[] { 2130969237, 2130969344, };
    /**
     * Seven consecutive values from 2130969142 to 2130969148, so a position equals the value minus
     * 2130969142. For example, 2130969145 is at position 3. This works only because the run has no
     * gaps.
     */
    public static final int[] J1 =
            new int[] { 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
                    2130969148, };
    public static final int[] K1 =
            new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969140,
                    2130969149, 2130969150, 2130969151, 2130969948, };
    public static final int[] L1 =
            new int[] { 16843017, 16843264, 2130969153, };
    public static final int[] P1 =
            new int[] { 16842755, 16842960, 16842961, };
    /**
     * Q1 is P1 without its middle value, 16842960. As a result, 16842961 sits at position 2 in P1
     * and at position 1 in Q1.
     */
    public static final int[] Q1 =
            new int[] { 16842755, 16842961, };
    public static final int[] R1 =
            new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                    16843275, 16844048, 16844049, 16844050, 16844051, };
    public static final int[] S1 =
            new int[] { 16843173, 16844052, };
    public static final int[] T1 =
            new int[] { 2130968673, 2130968734, 2130968756, 2130968944, 2130968964, 2130969197,
                    2130969198, 2130969199, 2130969200, 2130969541, 2130969654, 2130969655,
                    2130969657, 2130969965, };
    public static final int[] U1 =
            new int[] { 2130969397, 2130969398, 2130969399, 2130969543, 2130969545, 2130969546,
                    2130969549, };
    /**
     * Nineteen values. Unlike W1 and Y1, it keeps 16843552 and 16843553, and it ends with
     * 2130969939, 2130969941 and 2130969943. Its positions match W1's only at 0; every later
     * position holds a different value.
     */
    public static final int[] V1 =
            new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
                    16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969155,
                    2130969510, 2130969512, 2130969939, 2130969941, 2130969943, };
    /**
     * Has the same length as Y1, 21 values, and matches it at positions 0 to 15. From position 16
     * on, Y1 starts with 2130969966, so W1's 2130969967 at 16 sits at 17 in Y1. W1's last value,
     * 2130969971, does not appear in Y1.
     */
    public static final int[] W1 =
            new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                    16843560, 16843770, 16843840, 2130968966, 2130969155, 2130969510,
                    2130969512, 2130969941, 2130969943, 2130969967, 2130969968, 2130969969,
                    2130969970, 2130969971, };
    public static final int[] X1 =
            new int[] { 2130968966, 2130969017, 2130969155, 2130969247, 2130969512, 2130969558,
                    2130969560, 2130969561, 2130969562, 2130969563, 2130969711, 2130969941, };
    public static final int[] Y1 =
            new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                    16843560, 16843770, 16843840, 2130968966, 2130969155, 2130969510,
                    2130969512, 2130969941, 2130969943, 2130969966, 2130969967, 2130969968,
                    2130969969, 2130969970, };
    public static final int[] Z1 =
            new int[] { 2130969155, 2130969512, 2130969513, 2130969514, 2130969531, 2130969533,
                    2130969534, 2130969945, 2130969946, 2130969947, 2130969960, 2130969961,
                    2130969962, };
    /**
     * 76 values. It shares d1's run 2130969267 to 2130969312 except for 2130969301, so every run
     * value after that gap sits one place earlier within the run. It ends with 2130969446,
     * 2130969451, 2130969459 and 2130969463, which d1 does not hold.
     */
    public static final int[] a2 =
            new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843701, 16843702, 2130968720, 2130968721, 2130968722, 2130968793,
                    2130968925, 2130968926, 2130969160, 2130969267, 2130969268, 2130969269,
                    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                    2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
                    2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
                    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
                    2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
                    2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
                    2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
                    2130969314, 2130969315, 2130969319, 2130969320, 2130969321, 2130969322,
                    2130969323, 2130969324, 2130969325, 2130969328, 2130969339, 2130969446,
                    2130969451, 2130969459, 2130969463, };
    public static final int[] b2 =
            new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969003,
                    2130969011, 2130969452, 2130969696, };
    public static final int[] c2 =
            new int[] { 16842931, 16842996, 16842997, 16843137, };
    public static final int[] d2 =
            new int[] { 2130969201, 2130969205, };
    public static final int[] e2 =
            new int[] { 16843436, 16843437, };
    public static final int[] f2 =
            new int[] { 2130968695, 2130968696, 2130968697, 2130968698, };
    /**
     * Six consecutive values, so a position equals the value minus 2130969400; for example,
     * 2130969403 is at 3. Z3 follows the same pattern with 2130969464 as the base.
     */
    public static final int[] g2 =
            new int[] { 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, };
    public static final int[] h2 =
            new int[] { 16843296, 16843916, 2130969703, 2130969704, 2130969705, 2130969706, };
    public static final int[] o2 =
            new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
                    2130968702, 2130968703, 2130968952, 2130969039, 2130969182, 2130969184,
                    2130969185, 2130969186, 2130969189, 2130969190, 2130969652, 2130969677,
                    2130969685, 2130969751, 2130969752, 2130969914, };
    public static final int[] J2 =
            new int[] { 2130968799, 2130969674, 2130969710, };
    public static final int[] N2 =
            new int[] { 16843277, 2130968979, 2130968980, 2130968981, 2130968982, 2130969527,
                    2130969636, 2130969983, 2130969984, 2130969985, };
    public static final int[] W2 =
            new int[] { 16843191, 16843192, 16843193, 16843194, 2130969218, 2130969230,
                    2130969231, 2130969238, 2130969239, 2130969243, };
    /**
     * Thirteen values. The pair 2130969677 and 2130969685 that forms I3 is at positions 8 and 9
     * here, followed by four more values.
     */
    public static final int[] h3 =
            new int[] { 16843237, 2130968777, 2130968801, 2130968803, 2130968804, 2130968805,
                    2130968806, 2130969652, 2130969677, 2130969685, 2130969742, 2130969751,
                    2130969752, };
    public static final int[] s3 =
            new int[] { 16843015, 2130968762, 2130968764, 2130968766, 2130968767, 2130968772,
                    2130968792, 2130968808, 2130969059, 2130969065, 2130969953, };
    public static final int[] D3 =
            new int[] { 2130969743, 2130969744, };
    public static final int[] E3 =
            new int[] { 2130969004, 2130969009, 2130969010, 2130969012, 2130969255, };
    /**
     * Both values also occur in s3, at positions 5 and 10. l5 holds the second of them on its own
     * at position 0.
     */
    public static final int[] F3 =
            new int[] { 2130968772, 2130969953, };
    /**
     * This pair also appears inside A, b0, q1, o2, h3, i4, I4, U4 and E5 at various positions, for
     * example 20 and 21 in A and 37 and 38 in b0. Some arrays use the same offsets: h3 and U4 both
     * hold 2130969677 at position 8.
     */
    public static final int[] I3 =
            new int[] { 2130969677, 2130969685, };
    public static final int[] L3 =
            new int[] { 2130969881, 2130969882, 2130969883, 2130969932, 2130969933, 2130969934, };
    public static final int[] M3 =
            new int[] { 16843958, 16844159, 2130969343, };
    /**
     * M3 and Q3 differ only at position 0, which holds 16843958 in M3 and 16842804 here. Positions
     * 1 and 2 read the same two values from either array.
     */
    public static final int[] Q3 =
            new int[] { 16842804, 16844159, 2130969343, };
    public static final int[] U3 =
            new int[] { 2130968843, 2130969248, };
    public static final int[] V3 =
            new int[] { 2130969375, 2130969377, 2130969520, 2130969760, 2130969900, };
    /**
     * Five of these six values also appear in X3, but X3 does not hold 16843232. The shared ones
     * sit at different positions: 16843230 is at 3 here and at 5 in X3.
     */
    public static final int[] W3 =
            new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232, };
    public static final int[] X3 =
            new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                    16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592,
                    2130968612, 2130968614, 2130968672, 2130968929, 2130969189, 2130969190,
                    2130969530, 2130969691, 2130969922, };
    public static final int[] Y3 =
            new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                    2130969596, 2130969753, };
    public static final int[] Z3 =
            new int[] { 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, };
    public static final int[] a4 =
            new int[] { 2130968675, 2130968676, 2130969017, 2130969509, 2130969511, 2130969558,
                    2130969629, 2130969630, 2130969631, 2130969941, };
    public static final int[] b4 =
            new int[] { 2130969532, 2130969535, };
    public static final int[] c4 =
            new int[] { 2130968679, 2130968965, 2130969258, 2130969470, 2130969510, 2130969698, };
    public static final int[] d4 =
            new int[] { 2130968983, 2130969259, };
    public static final int[] e4 =
            new int[] { 2130969809, 2130969810, 2130969811, };
    public static final int[] f4 =
            new int[] { 16843093, 16843097, 16843173, 2130969396, 2130969677, };
    public static final int[] g4 =
            new int[] { 2130968702, 2130969039, 2130969216, 2130969217, 2130969222, 2130969223,
                    2130969227, 2130969228, 2130969229, 2130969241, 2130969242, 2130969243,
                    2130969253, 2130969453, };
    public static final int[] h4 =
            new int[] { 2130969163, 2130969225, 2130969455, 2130969543, 2130969549, };
    public static final int[] i4 =
            new int[] { 16842931, 16842964, 16842973, 16843039, 2130968740, 2130969009,
                    2130969010, 2130969028, 2130969039, 2130969163, 2130969217, 2130969219,
                    2130969221, 2130969222, 2130969223, 2130969224, 2130969229, 2130969230,
                    2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
                    2130969240, 2130969243, 2130969244, 2130969453, 2130969677, 2130969685,
                    2130969754, 2130969755, 2130969756, 2130969757, 2130969923, };
    public static final int[] j4 =
            new int[] { 2130968840, 2130969807, };
    public static final int[] k4 =
            new int[] { 2130968685, 2130969014, 2130969015, 2130969016, 2130969342, 2130969442,
                    2130969450, 2130969515, 2130969525, 2130969537, 2130969653, 2130969725,
                    2130969726, 2130969727, 2130969728, 2130969729, 2130969924, 2130969925,
                    2130969926, };
    public static final int[] l4 =
            new int[] { 16843126, 16843465, 2130969540, };
    public static final int[] m4 =
            new int[] { 2130969739, };
    public static final int[] n4 =
            new int[] { 16842972, 16843551, 2130969301, 2130969510, 2130969963, };
    public static final int[] o4 =
            new int[] { 2130969428, };
    public static final int[] q4 =
            new int[] { 2130969461, 2130969955, };
    public static final int[] r4 =
            new int[] { 2130969542, 2130969548, };
    public static final int[] s4 =
            new int[] { 16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098,
                    2130969099, 2130969100, 2130969260, 2130969651, 2130969716, 2130969731, };
    public static final int[] t4 =
            new int[] { 2130969210, };
    public static final int[] u4 =
            new int[] { 2130968730, };
    public static final int[] w4 =
            new int[] { 16842970, 16843039, 16843296, 16843364, 2130968845, 2130968920,
                    2130968985, 2130969158, 2130969191, 2130969257, 2130969632, 2130969633,
                    2130969663, 2130969664, 2130969758, 2130969767, 2130969964, };
    /**
     * Ten values climbing from 2130968947, with 2130968952 left out. Positions 0 to 4 equal the
     * value minus 2130968947, and from position 5 on the offset is one larger: 2130968953 is at
     * position 5.
     */
    public static final int[] x4 =
            new int[] { 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953,
                    2130968954, 2130968955, 2130968956, 2130968957, };
    public static final int[] I4 =
            new int[] { 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
                    2130968942, 2130969677, 2130969685, 2130969751, 2130969752, };
    public static final int[] S4 =
            new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969161,
                    2130969162, 2130969251, 2130969252, 2130969879, 2130969880, 2130969884,
                    2130969885, 2130969886, 2130969890, 2130969891, 2130969892, 2130969896,
                    2130969928, 2130969929, 2130969930, 2130969935, };
    public static final int[] T4 =
            new int[] { 2130969713, 2130969714, 2130969715, };
    public static final int[] U4 =
            new int[] { 16843039, 2130968613, 2130968677, 2130968699, 2130968702, 2130968703,
                    2130969039, 2130969443, 2130969677, 2130969685, };
    public static final int[] f5 =
            new int[] { 16842930, 16843126, 16843131, 16843362, 2130969580, };
    public static final int[] g5 =
            new int[] { 16842960, 2130968927, };
    public static final int[] h5 =
            new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533, };
    public static final int[] i5 =
            new int[] { 16843161, };
    public static final int[] j5 =
            new int[] { 2130968986, };
    public static final int[] k5 =
            new int[] { 16843044, 16843045, 16843074, 2130969700, 2130969724, 2130969771,
                    2130969772, 2130969776, 2130969887, 2130969888, 2130969889, 2130969927,
                    2130969937, 2130969938, };
    public static final int[] l5 =
            new int[] { 2130969953, };
    public static final int[] m5 =
            new int[] { 16842754, 16842994, 16843087, };
    /**
     * Twenty-six values. A gapless run from 2130969779 to 2130969800 fills positions 0 to 21, then
     * 2130969802, 2130969804, 2130969805 and 2130969806 fill 22 to 25. A position equals the value
     * minus 2130969779 only inside the first run.
     */
    public static final int[] n5 =
            new int[] { 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
                    2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790,
                    2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796,
                    2130969797, 2130969798, 2130969799, 2130969800, 2130969802, 2130969804,
                    2130969805, 2130969806, };
    public static final int[] o5 =
            new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                    16843106, 16843107, 16843108, 16843692, 16844165, 2130969141, 2130969150,
                    2130969812, 2130969867, };
    public static final int[] C5 =
            new int[] { 2130969862, };
    /**
     * Sixty-seven values, so its last position is 66. Of the six arrays long enough to take every
     * int position declared here, it is the shortest.
     */
    public static final int[] E5 =
            new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
                    2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750,
                    2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968958,
                    2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130969047,
                    2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969060,
                    2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067,
                    2130969071, 2130969165, 2130969166, 2130969167, 2130969168, 2130969173,
                    2130969174, 2130969175, 2130969176, 2130969553, 2130969554, 2130969555,
                    2130969556, 2130969557, 2130969568, 2130969569, 2130969570, 2130969593,
                    2130969594, 2130969595, 2130969677, 2130969685, 2130969734, 2130969735,
                    2130969736, 2130969737, 2130969738, 2130969764, 2130969765, 2130969766, };
    public static final int[] S6 =
            new int[] { 16842804, 2130969053, 2130969054, };
    public static final int[] W6 =
            new int[] { 16842927, 16843072, 2130968763, 2130968853, 2130968854, 2130968930,
                    2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130969374,
                    2130969376, 2130969444, 2130969453, 2130969518, 2130969519, 2130969580,
                    2130969759, 2130969761, 2130969762, 2130969899, 2130969903, 2130969904,
                    2130969905, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911, };
    public static final int[] X6 =
            new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
                    2130968702, };
    /**
     * Twelve values. The first eleven are the same as V1's positions 1 to 11, so each of them sits
     * one place later in V1. The last, 2130969939, is at 11 here and at 16 in V1.
     */
    public static final int[] Y6 =
            new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                    16843559, 16843560, 16843770, 16843840, 2130969939, };
    public static final int[] Z6 =
            new int[] { 16842960, 2130968692, 2130968923, 2130968924, 2130969033, 2130969259,
                    2130969507, 2130969558, 2130969732, 2130969940, 2130969942, };
    public static final int[] a7 =
            new int[] { 2130968927, 2130969645, 2130969646, 2130969647, 2130969648, };
    public static final int[] b7 =
            new int[] { 16842752, 16842970, 2130969544, 2130969547, 2130969877, };
    public static final int[] c7 =
            new int[] { 16842964, 2130968702, 2130968703, };
    /**
     * Its single value, 16842948, is also position 0 of d1, e1, g1, a2 and s4, so position 0 reads
     * the same value from all six arrays.
     */
    public static final int[] d7 =
            new int[] { 16842948, };
    /**
     * Three values. 16842960 at position 0 also opens g5 and i, and 16842994 at position 1 opens g
     * and sits at position 1 in m5.
     */
    public static final int[] e7 =
            new int[] { 16842960, 16842994, 16842995, };
}
