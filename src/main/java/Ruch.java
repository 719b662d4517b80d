/**
 * One domino placement made of two cells, each a row w and column k, plus an owner flag. equals
 * compares only the four coordinates in order, so the owner is ignored. A move with its cells
 * swapped does not match.
 */
public class Ruch {

    /**
     * Wezel alternates between these two values from one tree level to the next.
     */
    public static final int MOJRUCH = 1;
    public static final int OBCYRUCH = 0;

    private int w1;
    private int w2;
    private int k1;
    private int k2;
    private int czyj;

    /**
     * Parameters come in w1, k1, w2, k2 order, unlike the field order.
     */
    public Ruch(int w1, int k1, int w2, int k2, int czyj) {
        this.w1 = w1;
        this.w2 = w2;
        this.k1 = k1;
        this.k2 = k2;
        this.czyj = czyj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Ruch ruch = (Ruch) o;
        return w1 == ruch.w1 &&
                w2 == ruch.w2 &&
                k1 == ruch.k1 &&
                k2 == ruch.k2;
    }

    @Override
    public String toString() {
        return "Ruch{" +
                "w1=" + w1 +
                ", w2=" + w2 +
                ", k1=" + k1 +
                ", k2=" + k2 +
                ", czyj=" + czyj +
                '}';
    }

    public int getCzyj() {
        return czyj;
    }

    public int getW1() {
        return w1;
    }

    public int getW2() {
        return w2;
    }

    public int getK1() {
        return k1;
    }

    public int getK2() {
        return k2;
    }
}
