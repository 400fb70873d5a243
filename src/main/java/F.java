/**
 * Fixed-point numbers with 12 fraction bits, held in an int (whole part up to 524287).
 */
public class F {

    // fI(0, 80000) is 0.8: the fraction is given in hundred-thousandths, rounded to the nearest step
    public static int fI(int whole, int fraction)
    {
        return (whole << 12) + (int) (((long) fraction * 4096 + 50000) / 100000);
    }

    public static int fI(int whole)
    {
        return whole << 12;
    }

    // the whole part, cut toward zero
    public static int tI(int fixed)
    {
        return fixed / 4096;
    }

    public static int mul(int a, int b)
    {
        return (int) (((long) a * b) >> 12);
    }

    public static int div(int a, int b)
    {
        return (int) (((long) a << 12) / b);
    }

    // sine of an angle in radians
    public static int sin(int a)
    {
        return (int) (Math.sin(a / 4096.0) * 4096);
    }
}
