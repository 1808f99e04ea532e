package android.tools;

public class IMath {

	/**
	 * 定义三角函数表的精度 精度为1度 即360分 越是精确 要求的RAM必定月太，对手机来说 用1度就行了
	 * 
	 */
	final static int totle = 360;

	/**
	 * One entry per whole degree, filled only by InitSinCosTable; until then every entry is 0.
	 */
	static double[] CosTable = new double[totle];
	static double[] SinTable = new double[totle];

	/**
	 * 初始化三角函数表
	 */
	static public int InitSinCosTable() {
		for (int i = 0; i < totle; i++) {
			// i*PI/180 turns degree i into radians, for example i=90 gives PI/2.
			double angle = (i * Math.PI) / (totle / 2);
			CosTable[i] = Math.cos(angle);
			SinTable[i] = Math.sin(angle);
		}
		return 1;
	}

	/**
	 * @param theta_du
	 *            是要计算的角度 一度为单位 不用化为弧度
	 * @return 返回这个角度下的Sin值
	 */
	static public double FastSin(double theta_du) {
		// 调用此函数前 要保证调用了InitSinCosTable()
		double theta = theta_du % totle; // 取余，让角度在360度以内
		if (theta < 0)
			theta += totle; // 负数 加360
		int theta_int = (int) theta;

		double theta_frac = theta - theta_int; // 小数部分

		// Linear interpolation between neighbouring degrees, wrapping 359 to 0. For 30.5 degrees
		// the result is Sin[30]+(Sin[31]-Sin[30])*0.5.
		return SinTable[theta_int] + (SinTable[(theta_int + 1) % totle] - SinTable[theta_int])
				* theta_frac;
	}

	/**
	 * @param theta_du
	 *            是要计算的角度 一度为单位 不用化为弧度
	 * @return 返回这个角度下的Cos值
	 */
	static public double FastCos(double theta_du) {

		// 调用此函数前 要保证调用了InitSinCosTable()
		double theta = theta_du % totle; // 取余，让角度在totle度以内
		if (theta < 0)
			theta += totle; // 负数 加totle
		int theta_int = (int) theta;

		double theta_frac = theta - theta_int; // 小数部分

		return CosTable[theta_int] + (CosTable[(theta_int + 1) % totle] - CosTable[theta_int])
				* theta_frac;
	}

	// 快速求绝对值
	static public float _ABS(float k) {
		return (k < 0) ? (-k) : k;
	}

	// 角度变成弧度和弧度变成角度
	/**
	 * 计算角度转化为弧度
	 * 
	 * @param deg_Data
	 *            角度数据
	 * @return 返回这个角度的弧度值
	 */
	public float DegToRad(float deg_Data) {
		return (float) (Math.PI * deg_Data / 180);
	}

	/**
	 * 由两点坐标计算角度
	 * 
	 * @param px1
	 *            起点X坐标
	 * @param py1
	 *            起点Y坐标
	 * @param px2
	 *            终点X坐标
	 * @param py2
	 *            终点Y坐标
	 * @return 返回此坐标下的角度值
	 */
	public static float getAngle(float px1, float py1, float px2, float py2) {
		// Screen y grows downward, so dy is flipped to make positive angles point up.
		float dx = px2 - px1;
		float dy = py1 - py2;
		// An approximate distance, so cos can be slightly outside [-1,1] and acos may return NaN.
		// Equal points divide 0 by 0.
		float hypotenuse = getDistance(dx, dy);
		float cos = dx / hypotenuse;
		float rad = (float) Math.acos(cos);
		float angle = (float) (180 * (rad / Math.PI));
		if (dy < 0) {
			angle = -angle;
		} else if ((dy == 0) && (dx < 0)) {
			angle = 180;
		}
		return angle;
	}

	/**
	 * @param dx
	 *            x的值
	 * @param dy
	 *            y的值
	 * @return 返回根号（（X的平方+Y的平方）） 的近似值
	 */
	public static final float getDistance(float dx, float dy) {
		float min, approx, ax, ay;
		ax = dx < 0 ? -dx : dx; // 求绝对值
		ay = dy < 0 ? -dy : dy;
		min = ax < ay ? ax : ay;
		// Octagonal approximation of the hypotenuse. For (3,4) it gives 3+4-1.5-0.75+0.5=5.25.
		approx = ax + ay - (min / 2) - (min / 4) + (min / 6);
		return approx;
	}
}
