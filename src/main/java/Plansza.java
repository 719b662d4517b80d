/**
 * Holds the square grid of RodzajPola markers. Every cell starts empty, and then forbidden, own
 * and opponent cells are written. wycofajRuch writes empty back, so the tree search can place and
 * undo moves on this single shared grid.
 */
public class Plansza {

    private int rozmiar;
    private char[][] tab;

    public Plansza(int rozmiar) {
        this.rozmiar = rozmiar;
        // A square grid: rows are w and columns are k.
        tab = new char[rozmiar][rozmiar];
        reset();
    }

    private void reset() {
        for (int w = 0; w < rozmiar; w++) {
            for (int k = 0; k < rozmiar; k++) {
                tab[w][k] = RodzajPola.PUSTE;
            }
        }
    }

    public void dodajZakazane(int w, int k) {

        // Out-of-range cells are skipped here only while WYSWIETLBLEDY is set.
        if (Konfig.WYSWIETLBLEDY && (w < 0 || w >= rozmiar || k < 0 || k >= rozmiar)) {
            return;
        }

        tab[w][k] = RodzajPola.ZAKAZANE;
    }

    /**
     * Overwrites both cells whatever they held before.
     */
    public void postawRuchWlasny(Ruch r) {
        tab[r.getW1()][r.getK1()] = RodzajPola.MOJE;
        tab[r.getW2()][r.getK2()] = RodzajPola.MOJE;
    }

    /**
     * Marks both cells as the opponent's, whatever they held before.
     */
    public void postawRuchPrzeciwnika(Ruch r) {
        tab[r.getW1()][r.getK1()] = RodzajPola.OBCE;
        tab[r.getW2()][r.getK2()] = RodzajPola.OBCE;
    }

    /**
     * Prints nothing unless WYSWIETLPLANSZE is set. Each cell is followed by a space.
     */
    public void wyswietlPlanszeNaEkranie() {
        if (!Konfig.WYSWIETLPLANSZE) {
            return;
        }
        for (int w = 0; w < rozmiar; w++) {
            for (int k = 0; k < rozmiar; k++) {
                System.out.print(tab[w][k] + " ");
            }
            System.out.println();
        }
    }

    @Override
    public String toString() {
        // With printing off this returns "", so Wezel.toString then shows no grid.
        if (!Konfig.WYSWIETLPLANSZE) {
            return "";
        }
        String napis = "";
        for (int w = 0; w < rozmiar; w++) {
            for (int k = 0; k < rozmiar; k++) {
                napis += (tab[w][k] + " ");
            }
            napis += "\n";
        }
        return napis;
    }

    public boolean czyPuste(int w, int k) {
        return tab[w][k] == RodzajPola.PUSTE;
    }

    public int getRozmiar() {
        return rozmiar;
    }

    /**
     * Sets both cells to PUSTE whatever they held, so the grid is restored only if both were empty
     * before the move.
     */
    public void wycofajRuch(Ruch ruch) {
        tab[ruch.getW1()][ruch.getK1()] = RodzajPola.PUSTE;
        tab[ruch.getW2()][ruch.getK2()] = RodzajPola.PUSTE;
    }
}
