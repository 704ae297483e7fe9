/**
 * Holds only package-private static final int constants and no methods, so each is a compile-time
 * constant copied into any class that reads it; a changed value reaches those classes only once
 * they are recompiled. All values lie between 4002 and 4210, and no two are equal. Seven blocks of
 * eleven constants, from PN1P to NI6K, fill 4109 to 4185 without gaps.
 */
public class ATTO_M1K {
	/**
	 * Constants outside the seven blocks are declared in an order unrelated to their values; for
	 * example WEBIN2 (4039) sits one below WEBIN1 (4040).
	 */
	static final int TEMP = 4037;
	static final int ZADTEMP = 4085;
	static final int WEBIN1 = 4040;
	static final int WEBIN2 = 4039;
	static final int TZAD = 4202;
	/**
	 * DZIEN, MINUTY, GODZINY and STATUS together take the run 4002 to 4005.
	 */
	static final int DZIEN = 4004;
	static final int MINUTY = 4002;
	static final int GODZINY = 4003;
	static final int TRYB = 4207;
	static final int TEMPMIN = 4203;
	static final int TEMPMAX = 4204;
	static final int ALARML = 4205;
	static final int ALARMH = 4206;
	/**
	 * KP and TI take 4186 and 4187, directly after NI6K.
	 */
	static final int KP = 4186;
	static final int TI = 4187;
	static final int TPS = 4194;
	static final int WYBIEGP = 4210;
	/**
	 * STATUSOBW through WYBIEGP fill 4200 to 4210 between them, each value once.
	 */
	static final int STATUSOBW = 4200;
	static final int DELTAT = 4201;
	static final int STATUS = 4005;
	static final int PRGDZIEN = 4075;
	static final int KOPIUJ = 4076;
	static final int TRYBREG = 4208;
	static final int PROGRAM = 4209;
	static final int POMPA = 4086;
	static final int ZAWOR = 4195;
	/**
	 * Within a block, pair k has P = base + 2(k-1) and TZAD = P + 1, and 6K = base + 10; base is
	 * 4109 plus 11 per block, so WT3P = 4120 + 4 = 4124.
	 */
	static final int PN1P = 4109;
	static final int PN1TZAD = 4110;
	static final int PN2P = 4111;
	static final int PN2TZAD = 4112;
	static final int PN3P = 4113;
	static final int PN3TZAD = 4114;
	static final int PN4P = 4115;
	static final int PN4TZAD = 4116;
	static final int PN5P = 4117;
	static final int PN5TZAD = 4118;
	static final int PN6K = 4119;
	static final int WT1P = 4120;
	static final int WT1TZAD = 4121;
	static final int WT2P = 4122;
	static final int WT2TZAD = 4123;
	static final int WT3P = 4124;
	static final int WT3TZAD = 4125;
	static final int WT4P = 4126;
	static final int WT4TZAD = 4127;
	static final int WT5P = 4128;
	static final int WT5TZAD = 4129;
	static final int WT6K = 4130;
	static final int SR1P = 4131;
	static final int SR1TZAD = 4132;
	static final int SR2P = 4133;
	static final int SR2TZAD = 4134;
	static final int SR3P = 4135;
	static final int SR3TZAD = 4136;
	static final int SR4P = 4137;
	static final int SR4TZAD = 4138;
	static final int SR5P = 4139;
	static final int SR5TZAD = 4140;
	static final int SR6K = 4141;
	static final int CZ1P = 4142;
	static final int CZ1TZAD = 4143;
	static final int CZ2P = 4144;
	static final int CZ2TZAD = 4145;
	static final int CZ3P = 4146;
	static final int CZ3TZAD = 4147;
	static final int CZ4P = 4148;
	static final int CZ4TZAD = 4149;
	static final int CZ5P = 4150;
	static final int CZ5TZAD = 4151;
	static final int CZ6K = 4152;
	static final int PT1P = 4153;
	static final int PT1TZAD = 4154;
	static final int PT2P = 4155;
	static final int PT2TZAD = 4156;
	static final int PT3P = 4157;
	static final int PT3TZAD = 4158;
	static final int PT4P = 4159;
	static final int PT4TZAD = 4160;
	static final int PT5P = 4161;
	static final int PT5TZAD = 4162;
	static final int PT6K = 4163;
	static final int SB1P = 4164;
	static final int SB1TZAD = 4165;
	static final int SB2P = 4166;
	static final int SB2TZAD = 4167;
	static final int SB3P = 4168;
	static final int SB3TZAD = 4169;
	static final int SB4P = 4170;
	static final int SB4TZAD = 4171;
	static final int SB5P = 4172;
	static final int SB5TZAD = 4173;
	static final int SB6K = 4174;
	static final int NI1P = 4175;
	static final int NI1TZAD = 4176;
	static final int NI2P = 4177;
	static final int NI2TZAD = 4178;
	static final int NI3P = 4179;
	static final int NI3TZAD = 4180;
	static final int NI4P = 4181;
	static final int NI4TZAD = 4182;
	static final int NI5P = 4183;
	static final int NI5TZAD = 4184;
	static final int NI6K = 4185;
}
