/*
 * A node in an exhaustive game tree over the shared Plansza. Building a node places its move,
 * recursively builds a child for every legal placement by the next player, then undoes the move.
 * The grid is therefore back as it was once construction returns. Owners alternate by level, and
 * the root's children are our moves. Leaf values are averaged upward, and znajdzNajlepszego picks
 * the child with the largest average.
 */
import java.util.ArrayList;
import java.util.List;

public class Wezel {

    private Plansza plansza;
    private Ruch ruch;
    private List<Wezel> potomne = new ArrayList<>();

    // w lisciu 1 gdy ostatni ruch byl moj, 0 gdy obcy; wyzej srednia z potomnych
    private double prawdopodobienstwo = 0.0;

    public Wezel(Plansza plansza) {
        this.plansza = plansza;
        ruch = null;
        // The root places nothing and expands directly from the current grid.
        tworzPotomkow();
    }

    public Wezel(Plansza plansza, Ruch ruch) {

        this.plansza = plansza;
        this.ruch = ruch;

        // The move must be on the grid before expanding, so the children see its two cells as
        // taken.
        if (ruch.getCzyj() == Ruch.MOJRUCH) {
            this.plansza.postawRuchWlasny(ruch);
        } else {
            this.plansza.postawRuchPrzeciwnika(ruch);
        }

        tworzPotomkow();
        // Undoing here lets siblings and the parent expand from the same grid. Without it, cells
        // would stay occupied for later branches.
        plansza.wycofajRuch(ruch);
    }

    /**
     * Children belong to the other player. The root, with no move, gets our moves.
     */
    public void tworzPotomkow() {
        int czyjRuchBedzie;
        if (ruch == null) {
            czyjRuchBedzie = Ruch.MOJRUCH;
        } else if (ruch.getCzyj() == Ruch.OBCYRUCH) {
            czyjRuchBedzie = Ruch.MOJRUCH;
        } else {
            czyjRuchBedzie = Ruch.OBCYRUCH;
        }
        // Uses the same wrap-around scan as NajlepszyRuch. On a size-2 board, (w,0)-(w,1) and
        // (w,1)-(w,0) both appear as separate children.
        for (int w = 0; w < plansza.getRozmiar(); w++) {
            for (int k = 0; k < plansza.getRozmiar(); k++) {
                if (plansza.czyPuste(w, k)) {
                    if (plansza.czyPuste(w, (k + 1) % plansza.getRozmiar())) { //poziomy
                        Ruch poziomy = new Ruch(w, k, w, (k + 1) % plansza.getRozmiar(), czyjRuchBedzie);
                        Wezel wezelPotomny = new Wezel(plansza, poziomy);
                        potomne.add(wezelPotomny);
                    }
                    if (plansza.czyPuste((w + 1) % plansza.getRozmiar(), k)) { //pionowy
                        Ruch pionowy = new Ruch(w, k, (w + 1) % plansza.getRozmiar(), k, czyjRuchBedzie);
                        Wezel wezelPotomny = new Wezel(plansza, pionowy);
                        potomne.add(wezelPotomny);
                    }
                }
            }
        }
    }

    public void liczPrawdopodobienstwo() {
        // A leaf means the next player has no placement. It scores 1 if we made the last move,
        // otherwise 0.
        if (potomne.size() == 0) {
            if (ruch != null && ruch.getCzyj() == Ruch.MOJRUCH) {
                prawdopodobienstwo = 1;
            } else {
                prawdopodobienstwo = 0;
            }
            return;
        }
        double suma = 0.0;
        for (Wezel syn : potomne) {
            syn.liczPrawdopodobienstwo();
            suma += syn.prawdopodobienstwo;
        }
        // A plain mean with every reply counted equally. Children scoring 1, 0 and 1 give 2/3.
        prawdopodobienstwo = suma / potomne.size();
    }

    public Wezel znajdzNajlepszego() {
        if (potomne.size() == 0) {
            return null;
        }
        Wezel maxSyn = potomne.get(0);
        for (Wezel syn : potomne) {
            // The comparison is strict, so ties keep the earliest child in scan order.
            if (syn.prawdopodobienstwo > maxSyn.prawdopodobienstwo) {
                maxSyn = syn;
            }
        }
        return maxSyn;
    }

    /**
     * Matching uses Ruch.equals, so cell order must agree with the scan order. With no children or
     * no match, this node is returned.
     */
    public Wezel znajdzSyna(Ruch obcy) {
        if (potomne.size() == 0) {
            return this;
        }
        for (Wezel syn : potomne) {
            if (syn.getRuch().equals(obcy)) {
                return syn;
            }
        }
        return this;
    }

    public Ruch getRuch() {
        return ruch;
    }

    @Override
    public String toString() {
        // Recurses through all descendants and includes the grid only when WYSWIETLPLANSZE is set.
        return "Wezel{" +
                "plansza=" + "\n" + plansza +
                ", ruch=" + ruch +
                ", prawdopodobienstwo=" + prawdopodobienstwo +
                ", potomne=" + potomne +
                '}';
    }

    public int ilePotomnych() {
        return potomne.size();
    }

}
