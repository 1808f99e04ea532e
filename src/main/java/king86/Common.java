/*
 * Static helpers for game logic: random numbers and percentage rolls, call-count and wall-clock
 * timers, a chase step toward a target, an in-place shuffle, and two families of trigonometry. The
 * sin_5 family works in thousandths from a 5-degree table. The fixed-point family keeps six
 * fraction bits (ONE is 64) and builds sin, atan, exp and log on the tables filled in the static
 * block and on mul and div. Timer state lives in static fields, so all callers share one counter
 * per method.
 */
package king86;

import java.util.Random;

public final class Common {
	public static Random random = new Random();
	static int timeCount = 0;//统计次数Time	
	static int timeCount2 = 0;//统计次数Time	
//////////////////////////生成谁是随机数///////////////////////////////////////
	public static int getRandom(int n) {
		return Math.abs(random.nextInt() % n);
	}
	public static int getRandom(int n, int n2) {
		// Inclusive on both ends: getRandom(5, 8) takes the remainder modulo 4, giving 0 to 3,
		// then adds 5.
		return Math.abs(random.nextInt() % (n2 + 1 - n)) + n;
	}
	public static int getRandomZF(int n) {
		// Keeps the sign of nextInt, so the result lies between -(n-1) and n-1; n of 0 returns 0
		// without dividing.
		return n == 0 ? 0 : random.nextInt() % n;
	}
	////////////////////////////////////生成概率//////////////////////////////////
	public static boolean getGoodLuck(int i) {
		// True with a chance of i percent; 100 or more is always true and 0 or less never.
		return getRandom(100) < i;
	}
	////////////////////////////////判定时间//////////////////////////////
	public static boolean SleepTime(int s) {
		// Returns true on every s-th call and restarts the count, so s of 3 gives false, false,
		// true. UpDateTime does the same on its own counter.
		timeCount++;
		if (timeCount >= s) {
			timeCount = 0;
			return true;
		}
		return false;
	}	
	public static boolean UpDateTime(int s) {
		timeCount2++;
		if (timeCount2 >= s) {
			timeCount2 = 0;
			return true;
		}
		return false;
	}
	////////////////////追击移动,二个点都不动,!move//////////////////////////////////////
	public static int[] ThinkMove(int x, int y, int x1, int y1, int speed) {
		// Returns one step, not a position. The axis with the larger gap moves by speed; the other
		// moves its gap divided by the steps needed, capped at speed, so both arrive together.
		// From (0,0) to (100,30) at speed 10, moveC is 10 and the result is (-10,-3), so the sign
		// is positive when the target lies at a smaller coordinate. Equal gaps take the Y branch.
		int[] XY = new int[2];
		int Mx = x, My = y;
		int MxL = Math.abs(x1 - Mx);
		int MyL = Math.abs(y1 - My);
		int moveC, runXLong, runYLong;
		if (MxL > MyL) {//先运行X
			moveC = MxL / speed;
			// At least one step, so a gap shorter than speed does not divide by zero below.
			moveC = moveC == 0 ? 1 : moveC;
			runYLong = MyL / moveC;
			runYLong = runYLong > speed ? speed : runYLong;
			// Within one step of the target, the major axis moves by 1 toward it (0 once on it)
			// instead of overshooting.
			if (Math.abs(x1 - Mx) < speed) {
				speed = Math.min(MxL, 1);
			}
			XY[0] = x1 < Mx ? speed : -speed;
			XY[1] = y1 < My ? runYLong : -runYLong;
		} else {//先运行Y
			moveC = MyL / speed;
			moveC = moveC == 0 ? 1 : moveC;
			runXLong = MxL / moveC;
			runXLong = runXLong > speed ? speed : runXLong;
			if (Math.abs(y1 - My) < speed) {
				speed = Math.min(MyL, 1);
			}
			XY[1] += (y1 < My ? speed : -speed);
			XY[0] += (x1 < Mx ? runXLong : -runXLong);
		}
		return XY;
	}
	/////////////////////对数组进行排列///////////////////////////////////////
	public static void resetArrayData(int[] Data, int Began, int End) {
		// Shuffles Data[Began..End] in place. Each element goes to a random slot of a scratch
		// array, or to the leftmost free slot when that one is taken, and the range is then
		// overwritten from it. Free slots are marked -1.
		int number;
		int Len = (End - Began) + 1;
		int[] A = new int[Len];
		for (int I = 0; I < A.length; I++) {
			A[I] = -1;
		}
		for (int I = Began; I < End + 1; I++) {
			number = getRandom((End - Began) + 1);
			if (A[number] == -1) {
				A[number] = Data[I];
			} else {
				for (int J = 0; J < A.length; J++) {
					if (A[J] == -1) {
						A[J] = Data[I];
						break;
					}
				}
			}
		}
		System.arraycopy(A, 0, Data, Began, A.length);
		return;
	}

	//余弦函数
	public static int getCos_5_Line(int angle,int line) {
		// Scales line by a value in thousandths: getCos_5_Line(60, 100) reads 500 and gives
		// 100*500/1000 = 50.
		int sinL=cos_5( angle ) ;
		int	xLine  = line*sinL;
		return xLine/1000;
	}
	
	//正弦函数
	public static int getSin_5_Line(int angle,int line) {
		int sinL=sin_5( angle ) ;
		int	xLine  = line*sinL;
		return xLine/1000;
	}
	
	public static int cos_5(int angle){
		return sin_5( angle+90);
	}
	public static int sin_5(int angle) {
		// Folds any angle, negatives included, into 0 to 90 by symmetry and sets the sign by
		// quadrant; sin_5(200) becomes -getSIN_NUM(20), which is -342.
		int ANG=angle%360;
		if (ANG<0) {
			ANG+=360;
		}
		
		if (ANG<=90) {
			return getSIN_NUM(ANG);
		}else if (ANG<=180) 
			return getSIN_NUM(180-ANG);
		else if (ANG<=270) {
			return -getSIN_NUM(ANG-180);
		}else 
			return -getSIN_NUM(360-ANG);
		
	}
	
	
	private static int getSIN_NUM(int ang5){
		int[] SINS = { 0, 87, 174, 259, 342, 423, 500, 574, 643,
				707, 766, 819, 866, 906, 940, 966, 985, 996, 1000
			};
		// The index truncates to 5-degree steps, so 44 degrees reads the entry for 40; input must
		// lie in 0 to 90.
		return SINS[ang5/5];
	}
	
	
	
	
	
	/**
	 * 定点小数位数
	 */
	private static final int FIX = 6;
	/**
	 * 将 1 转换为定点表示。
	 */
	public static final int ONE = 1 << FIX;
	/**
	 * 用于 round() 函数
	 */
	public static final int MASK = (1 << FIX) - 1;
	/**
	 * 计算机的最大值
	 */
	public static final int MAX_VALUE = (1 << 31) - 1;
	/**
	 * 计算机的最大负值
	 */
	public static final int MIN_VALUE = -MAX_VALUE;

	/**
	 * exp multiplies by entry 4 for each group of four whole units and by entry j%4 for the
	 * remainder; E is entry 1.
	 */
	private static final int E_SEED[] = new int[] {
			1 << FIX, 173, 472, 1285, 3494
	};
	/**
	 * 自然对数的底
	 */
	public static final int E = E_SEED[1];
	/**
	 * 派
	 */
	public static final int PI = 201;

	private static final short[] SINES_X_FP;
	private static final int[] ARC_TAN_X_FP;

	public static final int BITS =FIX;

	static {
		// 0 度到 90 度的定点 sin 值，每格 1 度。
		// 90 度以上的 sin 值可利用对称性得出。
		short[] sines = new short[90 + 1];
		sines[1] = 1;
		sines[2] = 2;
		sines[3] = 3;
		sines[4] = 4;
		sines[5] = 5;
		sines[6] = 6;
		sines[7] = 7;
		sines[8] = 8;
		sines[9] = 10;
		sines[10] = 11;
		sines[11] = 12;
		sines[12] = 13;
		sines[13] = 14;
		sines[14] = 15;
		sines[15] = 16;
		sines[16] = 17;
		sines[17] = 18;
		sines[18] = 19;
		sines[19] = 20;
		sines[20] = 21;
		sines[21] = 22;
		sines[22] = 23;
		sines[23] = 25;
		sines[24] = 26;
		sines[25] = 27;
		sines[26] = 28;
		sines[27] = 29;
		sines[28] = 30;
		sines[29] = 31;
		sines[30] = 32;
		sines[31] = 32;
		sines[32] = 33;
		sines[33] = 34;
		sines[34] = 35;
		sines[35] = 36;
		sines[36] = 37;
		sines[37] = 38;
		sines[38] = 39;
		sines[39] = 40;
		sines[40] = 41;
		sines[41] = 41;
		sines[42] = 42;
		sines[43] = 43;
		sines[44] = 44;
		sines[45] = 45;
		sines[46] = 46;
		sines[47] = 46;
		sines[48] = 47;
		sines[49] = 48;
		sines[50] = 49;
		sines[51] = 49;
		sines[52] = 50;
		sines[53] = 51;
		sines[54] = 51;
		sines[55] = 52;
		sines[56] = 53;
		sines[57] = 53;
		sines[58] = 54;
		sines[59] = 54;
		sines[60] = 55;
		sines[61] = 55;
		sines[62] = 56;
		sines[63] = 57;
		sines[64] = 57;
		sines[65] = 58;
		sines[66] = 58;
		sines[67] = 58;
		sines[68] = 59;
		sines[69] = 59;
		sines[70] = 60;
		sines[71] = 60;
		sines[72] = 60;
		sines[73] = 61;
		sines[74] = 61;
		sines[75] = 61;
		sines[76] = 62;
		sines[77] = 62;
		sines[78] = 62;
		sines[79] = 62;
		sines[80] = 63;
		sines[81] = 63;
		sines[82] = 63;
		sines[83] = 63;
		sines[84] = 63;
		sines[85] = 63;
		sines[86] = 63;
		sines[87] = 63;
		sines[88] = 63;
		sines[89] = 63;
		sines[90] = 64;
		SINES_X_FP = sines;

		// 正切值的定点查找表，下标为角度（度），供 atan 二分查找使用
		int[] arc_tan = new int[91 + 1];
		arc_tan[2] = 1;
		arc_tan[3] = 2;
		arc_tan[4] = 3;
		arc_tan[5] = 5;
		arc_tan[6] = 6;
		arc_tan[7] = 7;
		arc_tan[8] = 8;
		arc_tan[9] = 9;
		arc_tan[10] = 10;
		arc_tan[11] = 11;
		arc_tan[12] = 13;
		arc_tan[13] = 14;
		arc_tan[14] = 15;
		arc_tan[15] = 16;
		arc_tan[16] = 17;
		arc_tan[17] = 18;
		arc_tan[18] = 20;
		arc_tan[19] = 21;
		arc_tan[20] = 22;
		arc_tan[21] = 23;
		arc_tan[22] = 25;
		arc_tan[23] = 26;
		arc_tan[24] = 27;
		arc_tan[25] = 29;
		arc_tan[26] = 30;
		arc_tan[27] = 31;
		arc_tan[28] = 33;
		arc_tan[29] = 34;
		arc_tan[30] = 36;
		arc_tan[31] = 37;
		arc_tan[32] = 39;
		arc_tan[33] = 40;
		arc_tan[34] = 42;
		arc_tan[35] = 43;
		arc_tan[36] = 45;
		arc_tan[37] = 47;
		arc_tan[38] = 49;
		arc_tan[39] = 50;
		arc_tan[40] = 52;
		arc_tan[41] = 54;
		arc_tan[42] = 56;
		arc_tan[43] = 58;
		arc_tan[44] = 60;
		arc_tan[45] = 62;
		arc_tan[46] = 65;
		arc_tan[47] = 67;
		arc_tan[48] = 69;
		arc_tan[49] = 72;
		arc_tan[50] = 74;
		arc_tan[51] = 77;
		arc_tan[52] = 80;
		arc_tan[53] = 83;
		arc_tan[54] = 86;
		arc_tan[55] = 89;
		arc_tan[56] = 93;
		arc_tan[57] = 96;
		arc_tan[58] = 100;
		arc_tan[59] = 104;
		arc_tan[60] = 108;
		arc_tan[61] = 113;
		arc_tan[62] = 117;
		arc_tan[63] = 122;
		arc_tan[64] = 128;
		arc_tan[65] = 134;
		arc_tan[66] = 140;
		arc_tan[67] = 147;
		arc_tan[68] = 154;
		arc_tan[69] = 162;
		arc_tan[70] = 171;
		arc_tan[71] = 180;
		arc_tan[72] = 191;
		arc_tan[73] = 202;
		arc_tan[74] = 216;
		arc_tan[75] = 230;
		arc_tan[76] = 247;
		arc_tan[77] = 266;
		arc_tan[78] = 288;
		arc_tan[79] = 314;
		arc_tan[80] = 345;
		arc_tan[81] = 382;
		arc_tan[82] = 428;
		arc_tan[83] = 486;
		arc_tan[84] = 561;
		arc_tan[85] = 664;
		arc_tan[86] = 813;
		arc_tan[87] = 1046;
		arc_tan[88] = 1465;
		arc_tan[89] = 2444;
		arc_tan[90] = 7333;
		arc_tan[91] = 33554431;
		ARC_TAN_X_FP = arc_tan;
	}

	/**
	 * 将定点数值舍入到最接近的整数值（结果仍为定点表示）。
	 * 
	 * @param nFP
	 *            定点数值。
	 * @return 舍入后的定点数值。
	 */
	public static final int round(int nFP) {
		// Adds one half (32) and clears the six fraction bits: 100 becomes 132 & ~63 = 128, which
		// is 2.0.
		return ((nFP + (ONE >> 1)) & ~MASK);
	}

	/**
	 * 将定点数值转换为整型值。
	 * 
	 * @param nFP
	 *            定点数值。
	 * @return 整型值。
	 */
	public static final int toInt(int nFP) {
		return (round(nFP) >> FIX);
	}

	/**
	 * 将整型值转换为定点数值。
	 * 
	 * @param n
	 *            整型值。
	 * @return 定点数值。
	 */
	public static final int toFP(int n) {
		return (n << FIX);
	}

	/**
	 * 将由带精度的整型表示的值转换至一个定点数值。
	 * 
	 * @param n
	 *            整数部分。
	 * @param d
	 *            小数部分（以千分之一为单位）。
	 * @return 定点数。
	 */
	public static final int toFP(int n, int d) {
		// d is in thousandths: toFP(3, 500) is 192 + 32000/1000 = 224, which is 3.5.
		return ((n << FIX) + ((d << FIX) / 1000));
	}

	/**
	 * 两个定点数相乘。例如，如果 n 表示定点值为 .5，则 mul( n, n ) 表示定点值 .5 * .5 == .25。
	 * 
	 * @param n1
	 *            定点数。
	 * @param n2
	 *            定点数。
	 * @return 定点积。
	 */
	public static final int mul(int n1, int n2) {
		// The product is formed in a long before shifting back, so 32*32 = 1024 becomes 16 (0.25)
		// without int overflow.
		long n3 = n1;
		n3 *= n2;
		n3 >>= FIX;
		return (int) (n3);
	}

	/**
	 * 两个定点数相除。例如，如果 n 表示定点值为 2.0，则 div( n, n ) 表示定点值为 2.0 / 2.0 == 1.0。
	 * 
	 * @param n1
	 *            定点数。
	 * @param n2
	 *            定点数。
	 * @return 定点商。
	 */
	public static final int div(int n1, int n2) {
		// The dividend is shifted first so the quotient keeps its fraction bits. Results beyond
		// int range are clamped, and a zero divisor throws ArithmeticException.
		long n3 = ((long) n1) << FIX;

		n3 /= n2;
		if (n3 > MAX_VALUE) {
			return MAX_VALUE;
		} else if (n3 < MIN_VALUE) {
			return MIN_VALUE;
		} else {
			return (int) n3;
		}
	}

	/**
	 * 计算定点值的平方根。
	 * 
	 * @param n
	 *            要计算的定点值。
	 * @param j
	 *            迭代次数。
	 * @return 定点 n 的平方根；n 为 0 时返回 0。
	 */
	public static final int sqrt(int n, int j) {
		if (n == 0) {
			return 0;
		}

		int i;
		// Newton iteration, where each pass averages the guess with n divided by it. For 4.0 (256)
		// the guesses run 160, 131, 128, and 128 is 2.0.
		int nSqrt = (n + ONE) >> 1;

		for (i = 0; i < j; i++) {
			nSqrt += div(n, nSqrt);
			nSqrt >>= 1;
		}
		return nSqrt;
	}

	public static final int sqrt(int n) {
		return sqrt(n, 16);
	}

	/**
	 * 正弦函数的定点版本。
	 * 
	 * @param n
	 *            要计算的定点角度（度）。
	 * @return 定点 n 的正弦值。
	 */
	public static final int sin(int n) {
		// 一周为 360 << FIX
		n %= 360 << FIX;

		if (n < 0) {
			n += 360 << FIX;
		}
		// toInt rounds to the nearest whole degree, which indexes the 91-entry table directly;
		// sin(30 << 6) returns 32, which is 0.5.
		if (n <= (90 << FIX)) {
			return SINES_X_FP[toInt(n)];
		}
		if (n <= (180 << FIX)) {
			return SINES_X_FP[180 - toInt(n)];
		}
		if (n <= (270 << FIX)) {
			return -SINES_X_FP[toInt(n) - 180];
		}
		return -SINES_X_FP[360 - toInt(n)];
	}

	/**
	 * 余弦函数的定点版本。
	 * 
	 * @param n
	 *            要计算的定点角度（度）。
	 * @return 定点 n 的余弦值。
	 */
	public static final int cos(int n) {
		// Uses cos(x) = sin(90 - x); sin handles the negative arguments this can produce.
		return sin((90 << FIX) - n);
	}

	/**
	 * 正切函数的定点版本。
	 * 
	 * @param n
	 *            要计算的定点值。
	 * @return 定点 n 的正切值。
	 */
	public static final int tan(int n) {
		// At 90 degrees cos rounds to 0 and div throws.
		return div(sin(n), cos(n));
	}

	/**
	 * 余切函数的定点值。
	 * 
	 * @param n
	 *            要计算的定点值。
	 * @return 定点 n 的余切值。
	 */
	public static final int cot(int n) {
		return div(cos(n), sin(n));
	}

	/**
	 * 反正切函数的定点版本。
	 * 
	 * @param n
	 *            要计算的定点值。
	 * @return 定点 n 的反正切值。
	 */
	public static final int atan(int n) {
		boolean bNegate = (n < 0);
		int nIndex;

		if (bNegate) {
			n = -n;
		}

		// 对接近的数进行二进制搜索
		int nLowerIndex = 0;
		int nUpperIndex = ARC_TAN_X_FP.length - 1;

		// Finds the largest index whose entry is at most n. The starting upper index is never
		// returned, so results run from 0 to 90 degrees. For n = 64 the search stops at 45, since
		// entry 45 is 62 and entry 46 is 65.
		while (nLowerIndex + 1 != nUpperIndex) {
			nIndex = (nLowerIndex + nUpperIndex) >> 1;

			if (n < ARC_TAN_X_FP[nIndex]) {
				nUpperIndex = nIndex;
			} else {
				nLowerIndex = nIndex;
			}
		}
		if (bNegate) {
			nLowerIndex = -nLowerIndex;
		}
		return nLowerIndex << FIX;
	}

	/**
	 * atan2 是反正切函数的定点版本，该反正切函数基于直线的倾斜。例如，将 atan2( y, x ) 计算为 atan( y / x )。使用
	 * atan2，可提供用于计算的 x 和 y 值。
	 * 
	 * @param ny
	 *            定点 y 值
	 * @param nx
	 *            定点 x 值。
	 * @return 由 nx 和 ny 表示的定点角度。
	 */
	public static final int atan2(int ny, int nx) {
		// Negative x adds 180 degrees, so atan2(-64, -64) gives 45 + 180 = 225 degrees; nx of 0
		// gives 90 or -90, and -90 when ny is also 0.
		if (nx > 0) {
			return atan(div(ny, nx));
		} else if (nx < 0) {
			return atan(div(ny, nx)) + (180 << FIX);
		} else {
			return (ny > 0) ? (90 << FIX) : -(90 << FIX);
		}
	}

	/**
	 * 以 e 为底数的幂，返回定点值 e^n。
	 */

	public static final int exp(int n) {
		if (n == 0) {
			return ONE;
		}

		boolean bNegate = (n < 0);
		int i, j, k;

		n = Math.abs(n);
		j = n >> FIX; // 得到整数部分
		k = ONE;
		for (i = 0; i < j / 4; i++) {
			k = mul(k, E_SEED[4]);
		}
		if (j % 4 > 0) {
			k = mul(k, E_SEED[j % 4]);
		}

		j = n & MASK;
		if (j > 0) {
			int n2 = ONE, o = 0, p = 1;

			// Sums j^i / i! in fixed point. It stops once the factorial exceeds the power, since
			// later terms would be 0, or when either value overflows.
			for (i = 0; i < 16; i++) {
				o += n2 / p;
				n2 = mul(n2, j);
				p *= i + 1;
				if (p > n2 || n2 <= 0 || p <= 0) {
					break;
				}
			}
			j = o;
			k = mul(k, j);
		}
		if (bNegate) {
			// e^-n is taken as 1 / e^n.
			k = div(ONE, k);
		}

		return k;
	}

	/**
	 * 定点自然对数 ln( n )。
	 * 
	 */
	public static final int log(int n) {
		int i, j = 0, k = 0, l = 0, m = 0, n2 = 0;

		// Addition binds tighter than the shift, so this halves n while it is 128 (2.0) or more,
		// adding 44 per halving. log(4.0): 256 halves twice to 64, k is 88, and the series on 64 -
		// ONE = 0 adds nothing.
		while (n >= (1 << FIX + 1)) {
			n >>= 1;
			l++;
		}
		// 44 为 ln( 2 ) 的定点值
		k = l * 44;

		if (n >= 1 << FIX) {
			n -= ONE;
			// Alternating series x - x^2/2 + x^3/3 on x = n - ONE, with m holding the previous
			// power; it stops when a power rounds to 0.
			for (i = 1; i < 20; i++) {
				if (m == 0) {
					n2 = n;
				} else {
					n2 = mul(m, n);
				}
				if (n2 == 0) {
					break;
				}
				int n3 = (i % 2 != 0) ? 1 : -1;
				j += n3 * n2 / i;
				m = n2;
			}

			return k + j;
		} else {
			// Values below 1.0 use ln n = -ln(1/n); n of 0 makes div throw.
			return -log(div(Common.ONE, n));
		}
	}

	public static final int pow(int n, int n2) {
		int j = 1;
		if (n2 > 0) {
			// Plain integers, not fixed point: pow(3, 4) is 81, and n2 of 0 or less gives 1.
			j = pow(n, n2 - 1) * n;
		}
		return j;
	}

	/**
	 * 将一串整数排序
	 * 
	 * @param list
	 *            要排序的数列
	 * @param above
	 *            小于 0 时从大到小排序，否则从小到大排序
	 */
	public static final void sequence(int[] list, int above) {
		boolean tag = true;
		int temp;

		// Bubble sort where each outer pass carries the largest value, or the smallest when above
		// is negative, to index i.
		for (int i = list.length - 1; i >= 0; i--) {
			for (int j = 0; j < i; j++) {

				if (above < 0) {
					if (list[j] < list[j + 1]) {
						temp = list[j];
						list[j] = list[j + 1];
						list[j + 1] = temp;
						tag = true;
					}
				} else if (list[j] > list[j + 1]) {
					temp = list[j];
					list[j] = list[j + 1];
					list[j + 1] = temp;
					tag = true;
				}
			}
			if (!tag) {
				return;
			}
		}
		return;
	}

	/**
	 * 点p加q
	 * 
	 * @param x1
	 *            p的x
	 * @param y1
	 *            p的y
	 * @param x2
	 *            q的x
	 * @param y2
	 *            q的y
	 * @return 返回p+q的值
	 */
	public static final int[] vectorAdd(int x1, int y1, int x2, int y2) {
		return new int[] {
				x1 + x2, y1 + y2
		};
	}

	/**
	 * 点p减q
	 * 
	 * @param x1
	 *            p的x
	 * @param y1
	 *            p的y
	 * @param x2
	 *            q的x
	 * @param y2
	 *            q的y
	 * @return 返回p-q的值
	 */
	public static final int[] vectorSub(int x1, int y1, int x2, int y2) {
		return new int[] {
				x1 - x2, y1 - y2
		};
	}

	// 计算向量叉积：p.x*q.y-q.x*p.y
	public static final int vectorMul(int[] p, int q[]) {
		// p = (1,0), q = (0,1) gives 1; the sign tells which side of p the vector q lies on.
		return p[0] * q[1] - p[1] * q[0];
	}

	/**
	 * 把一个int数列转换成String数列
	 * 
	 * @param n
	 *            要转换的数列
	 * @return 返回字符串数列
	 */
	public static String[] IntCopyString(int[] n) {
		String[] s = new String[n.length];
		for (int i = 0; i < n.length; i++) {
			s[i] = String.valueOf(n[i]);
		}
		return s;
	}

	public static long savetime = 0;

	static public boolean waitfor(int i) {
		// Polled each frame: the first call with positive i stores the start time and returns
		// false. Later calls return true once i milliseconds have passed and clear it, and i of 0
		// or less cancels. One start time is shared by all callers, with 0 meaning not started.
		if (i <= 0) {
			savetime = 0;
		} else {
			if (savetime == 0) {
				savetime = System.currentTimeMillis();
			} else {
				if (System.currentTimeMillis() - savetime >= i) {
					savetime = 0;
					return true;
				}
			}
		}
		return false;
	}
}
