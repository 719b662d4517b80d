/**
 * Wraps the root Wezel of the game tree. The root is replaced by one of its children when play
 * descends after an opponent's move.
 */
public class Tree {

    private Wezel root;
    private Plansza plansza;

    public Tree(Plansza plansza) {
        this.plansza = plansza;
        root = new Wezel(plansza);
    }

    public int ilePotomnych() {
        return root.ilePotomnych();
    }

    public void liczPrawdopodobienstwo() {
        root.liczPrawdopodobienstwo();
    }

    public Ruch znajdzNajlepszego() {
        Wezel naj = root.znajdzNajlepszego();
        // Gives null when the root has no children.
        return naj == null ? null : naj.getRuch(); //null jak nie ma potomnych
    }

    public void zmienRoota(Ruch obcy) {
        // znajdzSyna returns the same node when no child matches, so the root then stays
        // unchanged.
        root = root.znajdzSyna(obcy);
    }
}
