/*
 * Picks this player's next domino placement on a board whose edges wrap around. It first lists
 * empty horizontal and vertical placements. If more than eight exist, it skips search and returns
 * the ninth one found. Otherwise it builds a full game tree over the shared Plansza and takes the
 * child with the highest estimate. If the tree has no child, it falls back to a fixed placement.
 */
import java.util.ArrayList;
import java.util.List;

public class NajlepszyRuch {

    /**
     * The tree is exhaustive, so it is built only when at most this many placements exist.
     */
    static final int iloscKonfiguracjiDlaDrzewa = 8;

    private Plansza plansza;
    private Tree tree;
    private List<Ruch> ruchyDozwolone = new ArrayList<>();

    public NajlepszyRuch(Plansza plansza) {
        this.plansza = plansza;
        tree = null;
    }

    public Ruch znajdzNajlepszyRuch() {
        stworzDozwoloneRuchy();
        // The scan stops once the list reaches nine entries, so this returns the ninth placement
        // in row-major order.
        if (ruchyDozwolone.size() > iloscKonfiguracjiDlaDrzewa) {
            return ruchyDozwolone.get(ruchyDozwolone.size() - 1);
        }
        // The tree is built once per instance and reused, and zejdzWDolDrzewa moves its root.
        if (tree == null) {
            tree = new Tree(plansza);
            // Estimates must be computed before the search, or every child stays at 0.0 and the
            // first child wins.
            tree.liczPrawdopodobienstwo();
        }
        Ruch najlepszy = tree.znajdzNajlepszego();
        if (najlepszy != null) {
            return najlepszy;
        }
        // Reached when the root has no children, meaning no two adjacent empty cells remain.
        return new Ruch(0,0,1,0,Ruch.MOJRUCH);
    }

    /**
     * For each empty cell, tries its right neighbour and then its lower neighbour, with indexes
     * taken modulo the size. On a size-4 board, cell (2,3) pairs horizontally with (2,0).
     */
    public void stworzDozwoloneRuchy() {
        ruchyDozwolone.clear();
        for (int w = 0; w < plansza.getRozmiar(); w++) {
            for (int k = 0; k < plansza.getRozmiar(); k++) {
                if (plansza.czyPuste(w, k)) {
                    if (plansza.czyPuste(w, (k + 1) % plansza.getRozmiar())) { //poziomy
                        Ruch poziomy = new Ruch(w, k, w, (k + 1) % plansza.getRozmiar(), Ruch.MOJRUCH);
                        ruchyDozwolone.add(poziomy);
                        if (ruchyDozwolone.size() > iloscKonfiguracjiDlaDrzewa) {
                            return;
                        }
                    }
                    if (plansza.czyPuste((w + 1) % plansza.getRozmiar(), k)) { //pionowy
                        Ruch pionowy = new Ruch(w, k, (w + 1) % plansza.getRozmiar(), k, Ruch.MOJRUCH);
                        ruchyDozwolone.add(pionowy);
                        if (ruchyDozwolone.size() > iloscKonfiguracjiDlaDrzewa) {
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Does nothing if no tree was built yet.
     */
    public void zejdzWDolDrzewa(Ruch obcy) {
        if (tree != null) {
            tree.zmienRoota(obcy);
        }

    }


}
